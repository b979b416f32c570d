package app.addresselement

import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects [StoreContext.updates] with a [ConfigCollector] bound to [config].
 */
class SuspendLoader(
    val store: StoreContext,
    val config: Config,
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        // Each invocation builds a fresh ConfigCollector, so no collector state carries over
        // between runs.
        store.updates.collectLatest(ConfigCollector(config, null))
    }
}
