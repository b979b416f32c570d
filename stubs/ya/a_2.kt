// Stand-in: kotlinx.coroutines' AbortFlowException (internal there): a collector throws it to stop its flow early,
// naming itself as owner, so the code that started the collection can tell its own abort from any other.
package ya

import kotlinx.coroutines.flow.FlowCollector

/**
 * Fills its stack trace, unlike kotlinx.coroutines, which skips it outside debug mode.
 */
class a_2(@JvmField val owner: FlowCollector<*>) : kotlinx.coroutines.CancellationException("Flow was aborted, no more elements needed")
