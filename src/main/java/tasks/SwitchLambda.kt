/*
 * A Flow that collects its source and passes on each non-null value in order; for example, 1,
 * null, 2 emits 1 then 2.
 */
package tasks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The source's values that are not null (kind 3), as a flow. */
class SwitchLambda(private val source: Flow<*>, kind: Int) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) = source.collect { if (it != null) collector.emit(it) }
}
