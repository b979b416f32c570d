/*
 * Collects the picked-address updates for as long as the flow keeps emitting, passing each update
 * to a collector bound to the config. A newer update cancels the handling of the previous one.
 */
package app.addresselement

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects [PickedAddresses.updates] with a [ConfigCollector] bound to [config].
 */
class SuspendLoader(
    val store: PickedAddresses,
    val config: Config,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        store.updates.collectLatest(ConfigCollector(config, null))
    }
}
