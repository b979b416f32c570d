/*
 * Builds analytics requests by adding event, app and product_usage entries to the caller's
 * parameters.
 */
package telemetry

import android.content.Context
import providers.ContextProvider

/** An analytics request: its parameters. */
data class AnalyticsRequest(val params: Map<String, String>)

/** Makes analytics requests for the products named, with the app's package as the source. */
class RequestFactory(val context: Context, val source: ContextProvider, val products: Set<String>) {
    /**
     * The added keys are on the right of plus, so they override any caller parameters with the
     * same names. Products are joined with commas in the set's iteration order; for example, a and
     * b give a,b.
     */
    fun create(event: String, params: Map<String, String>) =
        AnalyticsRequest(params + mapOf("event" to event, "app" to source().toString(), "product_usage" to products.joinToString(",")))
}
