package app.navigation

import navcontrol.Destination

object Routes {
    /** A screen's route within a graph, as "main/consent". */
    @JvmStatic
    fun build(destination: Destination, route: String): String = destination.path + "/" + route
}
