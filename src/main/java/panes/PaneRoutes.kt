package panes

import androidx.navigation.NavDestination
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

/** The pane a destination of the bank-connection graph shows: its route names the pane. */
object PaneRoutes {
    fun paneFor(destination: NavDestination): Pane? = Pane.entries.firstOrNull { it.name.equals(destination.route, ignoreCase = true) }
}
