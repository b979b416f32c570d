/*
 * Flows built with kotlinx combine, which first emits once every source has emitted and emits
 * again whenever any source emits.
 */
package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Casts each flow to Flow<Any?> so that combine's list overload accepts the mixed list.
 */
@Suppress("UNCHECKED_CAST")
private fun List<Flow<*>>.typed() = map { it as Flow<Any?> }

/** Kind 10: the first value that is not null among the flows' latest values, or null. */
class ArrayCombineFlow(flows: Array<out Flow<*>>, val kind: Int) :
    Flow<Any?> by combine(flows.toList().typed(), transform = { it.firstOrNull { v -> v != null } })

/** Kind 9: the latest values of the flows that are not null. */
class ListCombineFlow(flows: List<Flow<*>>, val kind: Int) : Flow<List<Any>> by combine(flows.typed(), transform = { it.filterNotNull() })
