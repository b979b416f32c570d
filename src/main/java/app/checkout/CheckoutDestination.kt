/*
 * Describes a checkout screen by its route and navigation arguments, fills a route's query from a
 * parameter map, and reads the route of the NavController's current destination.
 */
package app.checkout

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import app.payments.util.ComposeHelpers

/** A screen of the checkout flow: its route and the arguments it takes (SwitchSupplier 17 makes its pattern). */
abstract class CheckoutDestination {
    abstract val route: String
    abstract val arguments: List<NamedNavArgument>
}

object RouteFormatter {
    /** The route with the arguments as its query, each "name={name}". */
    fun fill(route: String, params: Map<String, String>) = ComposeHelpers.appendQueryParams(route, params)
}

class CheckoutNavigator(private val navController: NavController) {
    /**
     * Null when the controller has no current destination.
     */
    fun currentRoute(): String? = navController.currentDestination?.route
}
