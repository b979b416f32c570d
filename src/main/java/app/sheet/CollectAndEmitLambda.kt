package app.sheet

import E0.J0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/** Collects [flow] and hands every value to [owner]. */
class CollectAndEmitLambda(
    val flow: SharedFlow<Float>,
    val owner: J0_2,
) : suspend (CoroutineScope) -> Unit {
    /**
     * A SharedFlow never completes, so this suspends until cancelled; each value goes to handler
     * 0.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(ActionCollector(0, owner))
    }
}
