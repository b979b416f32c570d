package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.navArgument
import app.payments.util.ComposeHelpers
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

/** What NavHost starts on: the route pattern of its start destination. */
interface NavigationDestination {
    fun route(): String
}

/**
 * A pane of the bank-connection flow as a navigation destination: its route (the pane's value) with the optional
 * "referrer" argument, whether its launch is logged, and the screen it shows.
 */
@Suppress("UNCHECKED_CAST")
abstract class Destination(val pane: Pane, private val screen: ComposableLambda, val logLaunch: Boolean = true) : NavigationDestination {
    val route: String get() = pane.value
    val arguments = listOf(navArgument("referrer", NavigationLambda(0) as NavArgumentBuilder.() -> Unit))
    private val pattern by lazy { SwitchSupplier(0, this).invoke() as String }
    val f: Destination get() = this

    override fun route() = pattern

    /** The route to navigate to, naming the pane it is reached from. */
    operator fun invoke(referrer: Pane?): String = ComposeHelpers.appendQueryParams(route, mapOf("referrer" to referrer?.value))

    @Composable
    fun Content(entry: NavBackStackEntry) = screen.invoke(entry, currentComposer as S.q_2, 0)
}

object k_2 : Destination(Pane.CONSENT, ComposableLambda.Content4)
object n_2 : Destination(Pane.INSTITUTION_PICKER, ComposableLambda.Content1)
object s_2 : Destination(Pane.PARTNER_AUTH, ComposableLambda.Content18)
object z_2 : Destination(Pane.ACCOUNT_PICKER, ComposableLambda.Content5)
object A_2 : Destination(Pane.PARTNER_AUTH_DRAWER, ComposableLambda.Content17)
object m : Destination(Pane.EXIT, ComposableLambda.Content6, false)
object o_2 : Destination(Pane.SUCCESS, ComposableLambda.Content0)
object f_2 : Destination(Pane.MANUAL_ENTRY, ComposableLambda.Content7)
object C_2 : Destination(Pane.MANUAL_ENTRY_SUCCESS, ComposableLambda.Content8)
object B_2 : Destination(Pane.ATTACH_PAYMENT_ACCOUNT, ComposableLambda.Content9)
object l : Destination(Pane.RESET, ComposableLambda.Content2)
object h_2 : Destination(Pane.SAVE_TO_WALLET, ComposableLambda.Content10)
object v_2 : Destination(Pane.WALLET_LOGIN, ComposableLambda.Content11)
object u_2 : Destination(Pane.NOTICE, ComposableLambda.Content13, false)
object w_2 : Destination(Pane.WALLET_VERIFICATION, ComposableLambda.Content12)
object x_2 : Destination(Pane.SAVE_VERIFICATION, ComposableLambda.Content15)
object p_2 : Destination(Pane.WALLET_ACCOUNT_PICKER, ComposableLambda.Content16)
object i_2 : Destination(Pane.STEP_UP_VERIFICATION, ComposableLambda.Content19)
object r_2 : Destination(Pane.BANK_AUTH_REPAIR, ComposableLambda.Content14)
object t_2 : Destination(Pane.UNEXPECTED_ERROR, ComposableLambda.Content20)
object y_2 : Destination(Pane.ACCOUNT_UPDATE_REQUIRED, ComposableLambda.Content21, false)
object g_2 : Destination(Pane.DATA_ACCESS, ComposableLambda.Content22, false)
object q_2 : Destination(Pane.ERROR, ComposableLambda.Content3)

/** Panes and destinations, each found from the other. */
object DestinationMapping {
    private val all by lazy {
        listOf(k_2, n_2, s_2, z_2, A_2, m, o_2, f_2, C_2, B_2, l, h_2, v_2, u_2, w_2, x_2, p_2, i_2, r_2, t_2, y_2, g_2, q_2)
    }

    fun destinationFor(pane: Pane): Destination = all.first { it.pane == pane }

    /** The pane of a destination of the graph, by its route pattern. */
    fun paneFor(destination: NavDestination): Pane = all.first { it.route() == destination.route }.pane
}

/** A change of the back stack's top entry; null when the stack emptied. */
class BackStackEntryUpdate(val entry: NavBackStackEntry?)
