/*
 * Finds the pane a navigation destination shows by forwarding to DestinationMapping.paneFor; the
 * result may be null.
 */
package panes

import androidx.navigation.NavDestination
import app.navigation.DestinationMapping
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

/** The pane a destination of the bank-connection graph shows. */
object PaneRoutes {
    fun paneFor(destination: NavDestination): Pane? = DestinationMapping.paneFor(destination)
}
