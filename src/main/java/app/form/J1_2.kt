package app.form

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.dordevik.screens.PaneScreens
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

/** Pane screens of the bank-connection sheet, parked here by the shrinker. */
object J1_2 {
    @JvmStatic
    fun k(entry: NavBackStackEntry, composer: Composer, changed: Int) = PaneScreens.Connected(Pane.SUCCESS)

    @JvmStatic
    fun w(changed: Int, composer: Composer) = PaneScreens.Consent()

    @JvmStatic
    fun q(changed: Int, composer: Composer) = PaneScreens.ManualEntry()
}
