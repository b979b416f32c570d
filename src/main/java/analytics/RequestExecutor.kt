/*
 * Runs each analytics request as its own coroutine in the given context. The coroutine logs the
 * event's name, then records the request. The copy-on-write list accepts adds from concurrent
 * coroutines, so entries appear in the order the coroutines run.
 */
package analytics

import diagnostics.ErrorLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import telemetry.AnalyticsRequest

/** Runs analytics requests in its context; the ones run are kept, in order. */
class RequestExecutor(val logger: ErrorLogger, val context: CoroutineContext) {
    val executed = java.util.concurrent.CopyOnWriteArrayList<AnalyticsRequest>()

    fun execute(request: AnalyticsRequest) = CoroutineScope(context).launch {
        logger.info("analytics ${request.params["event"]}")
        executed.add(request)
    }
}
