package app.navigation

/** The graphs a flow's screens sit in. */
enum class Destination(val path: String) { MAIN("main") }

object Routes {
    /** A screen's route within a graph, as "main/consent". */
    @JvmStatic
    fun build(destination: Destination, route: String): String = destination.path + "/" + route
}
