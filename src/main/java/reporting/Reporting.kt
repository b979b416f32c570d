/*
 * Turns error events into analytics requests. ErrorReporters turns an event and a failure into
 * parameters, and EventReporter has the factory build the request and the executor run it.
 */
package reporting

import analytics.RequestExecutor
import android.content.Context
import telemetry.RequestFactory

enum class ErrorEvent(val eventName: String) {
    /**
     * The string is the event name that is sent.
     */
    PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND("paymentsheet.authenticators.not_found"),
}

/** Reports an error event with what failed, as an analytics request through the executor. */
class ErrorReporters(val reporter: EventReporter) {
    /**
     * error_message is the throwable's toString, which is its class name followed by its message.
     */
    fun report(event: ErrorEvent, failure: Throwable) = reporter.send(event.eventName, mapOf("error_message" to failure.toString()))

    companion object {
        // Each call builds a new chain: an executor on the IO dispatcher, and a factory given the
        // context, a package-name provider and the "PaymentSheet" product.
        fun forContext(context: Context) =
            ErrorReporters(EventReporter(RequestExecutor(logging.Loggers.instance, kotlinx.coroutines.Dispatchers.IO), RequestFactory(context, providers.ContextProvider(context, 2), setOf("PaymentSheet"))))
    }
}

/** Sends analytics events: each made into a request by the factory and run by the executor. */
class EventReporter(val executor: RequestExecutor, val factory: RequestFactory) {
    fun send(event: String, params: Map<String, String>) = executor.execute(factory.create(event, params))
}
