/*
 * Each function returns a fresh pane screen object for navigation to show; success builds
 * Connected for Pane.SUCCESS, while consent and manual entry take no arguments.
 */
package app.form

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.dordevik.screens.PaneScreens
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

/** Pane screens of the bank-connection sheet. */
object PaneEntries {
    @JvmStatic
    fun success(entry: NavBackStackEntry, composer: Composer, changed: Int) = PaneScreens.Connected(Pane.SUCCESS)

    @JvmStatic
    fun consent(changed: Int, composer: Composer) = PaneScreens.Consent()

    @JvmStatic
    fun manualEntry(changed: Int, composer: Composer) = PaneScreens.ManualEntry()
}
