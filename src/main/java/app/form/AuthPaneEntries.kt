/*
 * Static entry points that build the PaneScreens for the partner-auth pane and for the
 * account-update pane.
 */
package app.form

import androidx.compose.runtime.Composer
import app.dordevik.screens.PaneScreens
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

/** Pane screens of the bank-connection sheet. */
object AuthPaneEntries {
    /** The bank's sign-in, for pane (partner auth or its repair), in a sheet when inModal. */
    @JvmStatic
    fun partnerAuth(pane: Pane, inModal: Boolean, composer: Composer, changed: Int) = PaneScreens.PartnerAuth(pane, inModal)

    /**
     * The account-update screen is built without any arguments from its caller.
     */
    @JvmStatic
    fun accountUpdateRequired(changed: Int, composer: Composer) = PaneScreens.AccountUpdateRequired()
}
