package app.addresselement

import async.TaskScope
import streams.Streams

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
        Streams.collectWith(store.updates, ConfigCollector(config, null))
    }
}
