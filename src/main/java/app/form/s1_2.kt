package app.form

import androidx.compose.runtime.Composer
import app.dordevik.screens.PaneScreens
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

/** Pane screens of the bank-connection sheet, parked here by the shrinker. */
object s1_2 {
    /** The bank's sign-in, for pane (partner auth or its repair), in a sheet when inModal. */
    @JvmStatic
    fun r(pane: Pane, inModal: Boolean, composer: Composer, changed: Int) = PaneScreens.PartnerAuth(pane, inModal)

    @JvmStatic
    fun q(changed: Int, composer: Composer) = PaneScreens.AccountUpdateRequired()
}
