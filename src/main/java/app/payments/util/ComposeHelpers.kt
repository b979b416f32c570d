/*
 * Compose helpers: building a route with a query string, and loading a drawable resource as a
 * painter.
 */
package app.payments.util

import androidx.compose.runtime.Composer
import app.navigation.NavigationLambda

object ComposeHelpers {
    /** The route with the non-null parameters as its query, each "key=value" (NavigationLambda 22). */
    fun appendQueryParams(route: String, params: Map<String, String?>): String {
        val query = params.filterValues { it != null }.toList().joinToString("&") { NavigationLambda(22).invoke(it) as String }
        // For example, "pane" with a="1" and b=null gives "pane?a=1". When no value is non-null,
        // the route gets no "?".
        return if (query.isEmpty()) route else "$route?$query"
    }

    /** The painter of a drawable resource. */
    @JvmStatic
    fun loadPainterResource(id: Int, composer: Composer, changed: Int) = q0.c_2(id)
}
