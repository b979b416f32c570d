package app.payments.util

import app.navigation.NavigationLambda

object ComposeHelpers {
    /** The route with the non-null parameters as its query, each "key=value" (NavigationLambda 22). */
    fun appendQueryParams(route: String, params: Map<String, String?>): String {
        val query = params.filterValues { it != null }.toList().joinToString("&") { NavigationLambda(22).invoke(it) as String }
        return if (query.isEmpty()) route else "$route?$query"
    }
}
