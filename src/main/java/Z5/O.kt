package Z5

import androidx.compose.runtime.Composer
import app.dordevik.screens.PaneScreens
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

object O {
    /** The wallet sign-in pane. */
    @JvmStatic
    fun d(changed: Int, composer: Composer) = PaneScreens.Screen(Pane.WALLET_LOGIN)

    /** The notice pane. */
    @JvmStatic
    fun g(changed: Int, composer: Composer) = PaneScreens.Screen(Pane.NOTICE)
}
