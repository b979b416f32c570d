/*
 * A flow collector that writes every emitted value into a shared MutableStateFlow, replacing the
 * previous one.
 */
package collectors

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** Keeps each value a flow gives in [state]. */
class StateCollector(private val state: MutableStateFlow<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        state.value = value
    }
}
