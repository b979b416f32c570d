package navigation

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

/** The two ways out of a pane: its primary and its secondary action. */
sealed class PaneDestination(val action: String)

data object PrimaryDestination : PaneDestination("primary")

data object SecondaryDestination : PaneDestination("secondary")

object Destinations {
    /** The route an action of a pane leads to, as "account_picker/primary". */
    @JvmStatic
    fun routeFor(destination: PaneDestination, pane: Pane): String = pane.value + "/" + destination.action
}
