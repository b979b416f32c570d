/*
 * Composable entry points: c returns the wallet verification pane for a back-stack entry, and W
 * reads a string resource by id in the current composition.
 */
package T8

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.dordevik.screens.PaneScreens

object T0_2 {
    /** The wallet's one-time-code verification pane. */
    @JvmStatic
    fun c(entry: NavBackStackEntry, composer: Composer, changed: Int) = PaneScreens.WalletVerification()

    /** stringResource in its compiled form. */
    @JvmStatic
    fun W(id: Int, composer: Composer): String = stringResource(id)
}
