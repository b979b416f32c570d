package ca

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.dordevik.screens.PaneScreens
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

object b_2 {
    /** The pane offering to save the bank account to the wallet. */
    @JvmStatic
    fun q(entry: NavBackStackEntry, composer: Composer, changed: Int) = PaneScreens.Screen(Pane.SAVE_TO_WALLET)
}
