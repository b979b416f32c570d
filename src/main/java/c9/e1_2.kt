/*
 * Derives a read-only StateFlow whose value is a function of another StateFlow's value.
 */
package c9

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

object e1_2 {
    /** The state flow whose value is [transform] of [flow]'s value. */
    @OptIn(ExperimentalForInheritanceCoroutinesApi::class)
    @JvmStatic
    fun u0(flow: StateFlow<*>, transform: (Any?) -> Any?): StateFlow<Any?> = object : StateFlow<Any?> {
        // The value is recomputed on every read rather than cached, so transform runs once per
        // read.
        override val value get() = transform(flow.value)
        override val replayCache get() = listOf(value)

        override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
            // distinctUntilChanged drops repeated mapped values, as a StateFlow's collectors
            // expect. awaitCancellation keeps collect from returning, since collect's return type,
            // Nothing, means it must not complete normally.
            flow.map(transform).distinctUntilChanged().collect(collector)
            awaitCancellation()
        }
    }
}
