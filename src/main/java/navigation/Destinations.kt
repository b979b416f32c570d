/*
 * Maps a pane and the action taken on it to the next pane's route; every pair not in the table
 * falls back to manual entry.
 */
package navigation

import app.navigation.DestinationMapping
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

/** The two ways out of a pane: its primary and its secondary action. */
sealed class PaneDestination

data object PrimaryDestination : PaneDestination()

data object SecondaryDestination : PaneDestination()

/**
 * For example, SecondaryDestination from PARTNER_AUTH is not listed, so it leads to MANUAL_ENTRY.
 */
object Destinations {
    /** Where each pane's actions lead: after the bank's sign-in its accounts, after picking them success; else manual entry. */
    private val next = mapOf(
        (PrimaryDestination to Pane.PARTNER_AUTH) to Pane.ACCOUNT_PICKER,
        (PrimaryDestination to Pane.ACCOUNT_PICKER) to Pane.SUCCESS,
    )

    /** The route an action of a pane leads to, naming the pane as the one it came from. */
    @JvmStatic
    fun routeFor(destination: PaneDestination, pane: Pane): String =
        DestinationMapping.destinationFor(next[destination to pane] ?: Pane.MANUAL_ENTRY)(pane)
}
