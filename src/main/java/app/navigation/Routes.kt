/*
 * The destination is not read, so build(anyDestination, "pane") returns "pane".
 */
package app.navigation

import navcontrol.Destination

object Routes {
    /** A screen's route within a graph; the sheet's panes stand at the top of its graph, so the route is the pane's. */
    @JvmStatic
    fun build(destination: Destination, route: String): String = route
}
