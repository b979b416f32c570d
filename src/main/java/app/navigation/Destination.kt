/*
 * Maps each pane of the bank-connection flow to a navigation destination with a route, a referrer
 * argument and the composable it shows. A route to navigate to is built by appending a referrer
 * query to the pane's value, while the pattern that the graph registers comes from SwitchSupplier.
 * DestinationMapping works both ways: it finds a pane's destination, and it finds a graph
 * destination's pane by matching route patterns.
 */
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
    /**
     * The bare pane value, without the referrer query that invoke adds.
     */
    val route: String get() = pane.value
    /**
     * A single "referrer" argument, configured by NavigationLambda(0).
     */
    val arguments = listOf(navArgument("referrer", NavigationLambda(0) as NavArgumentBuilder.() -> Unit))
    /**
     * Computed on first use and cast to String; paneFor compares it with the graph's routes, so it
     * has to match how the destination was registered.
     */
    private val pattern by lazy { SwitchSupplier(0, this).invoke() as String }

    override fun route() = pattern

    /** The route to navigate to, naming the pane it is reached from. */
    operator fun invoke(referrer: Pane?): String = ComposeHelpers.appendQueryParams(route, mapOf("referrer" to referrer?.value))

    @Composable
    fun Content(entry: NavBackStackEntry) = screen.invoke(entry, currentComposer as S.q_2, 0)
}

/**
 * Each object pairs one pane with its screen lambda; the Content numbers don't follow pane order,
 * so check each pair when editing.
 */
object ConsentDestination : Destination(Pane.CONSENT, ComposableLambda.Content4)
object InstitutionPickerDestination : Destination(Pane.INSTITUTION_PICKER, ComposableLambda.Content1)
object PartnerAuthDestination : Destination(Pane.PARTNER_AUTH, ComposableLambda.Content18)
object AccountPickerDestination : Destination(Pane.ACCOUNT_PICKER, ComposableLambda.Content5)
object PartnerAuthDrawerDestination : Destination(Pane.PARTNER_AUTH_DRAWER, ComposableLambda.Content17)
/**
 * Exit, Notice, AccountUpdateRequired and DataAccess pass false, so logLaunch is false only for
 * these four.
 */
object ExitDestination : Destination(Pane.EXIT, ComposableLambda.Content6, false)
object SuccessDestination : Destination(Pane.SUCCESS, ComposableLambda.Content0)
object ManualEntryDestination : Destination(Pane.MANUAL_ENTRY, ComposableLambda.Content7)
object ManualEntrySuccessDestination : Destination(Pane.MANUAL_ENTRY_SUCCESS, ComposableLambda.Content8)
object AttachPaymentAccountDestination : Destination(Pane.ATTACH_PAYMENT_ACCOUNT, ComposableLambda.Content9)
object ResetDestination : Destination(Pane.RESET, ComposableLambda.Content2)
object SaveToWalletDestination : Destination(Pane.SAVE_TO_WALLET, ComposableLambda.Content10)
object WalletLoginDestination : Destination(Pane.WALLET_LOGIN, ComposableLambda.Content11)
object NoticeDestination : Destination(Pane.NOTICE, ComposableLambda.Content13, false)
object WalletVerificationDestination : Destination(Pane.WALLET_VERIFICATION, ComposableLambda.Content12)
object SaveVerificationDestination : Destination(Pane.SAVE_VERIFICATION, ComposableLambda.Content15)
object WalletAccountPickerDestination : Destination(Pane.WALLET_ACCOUNT_PICKER, ComposableLambda.Content16)
object StepUpVerificationDestination : Destination(Pane.STEP_UP_VERIFICATION, ComposableLambda.Content19)
object BankAuthRepairDestination : Destination(Pane.BANK_AUTH_REPAIR, ComposableLambda.Content14)
object UnexpectedErrorDestination : Destination(Pane.UNEXPECTED_ERROR, ComposableLambda.Content20)
object AccountUpdateRequiredDestination : Destination(Pane.ACCOUNT_UPDATE_REQUIRED, ComposableLambda.Content21, false)
object DataAccessDestination : Destination(Pane.DATA_ACCESS, ComposableLambda.Content22, false)
object ErrorDestination : Destination(Pane.ERROR, ComposableLambda.Content3)

/** Panes and destinations, each found from the other. */
object DestinationMapping {
    // Built on first use; a destination object left out of this list is never found by either
    // lookup.
    private val all by lazy {
        listOf(ConsentDestination, InstitutionPickerDestination, PartnerAuthDestination, AccountPickerDestination, PartnerAuthDrawerDestination, ExitDestination, SuccessDestination, ManualEntryDestination, ManualEntrySuccessDestination, AttachPaymentAccountDestination, ResetDestination, SaveToWalletDestination, WalletLoginDestination, NoticeDestination, WalletVerificationDestination, SaveVerificationDestination, WalletAccountPickerDestination, StepUpVerificationDestination, BankAuthRepairDestination, UnexpectedErrorDestination, AccountUpdateRequiredDestination, DataAccessDestination, ErrorDestination)
    }

    // Scans the list in order; first throws NoSuchElementException when no destination has the
    // pane.
    fun destinationFor(pane: Pane): Destination = all.first { it.pane == pane }

    /** The pane of a destination of the graph, by its route pattern. */
    fun paneFor(destination: NavDestination): Pane = all.first { it.route() == destination.route }.pane
}

/** A change of the back stack's top entry; null when the stack emptied. */
class BackStackEntryUpdate(val entry: NavBackStackEntry?)
