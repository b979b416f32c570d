package app.bottomsheet

import flows.ForwardingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAction(
    val flow1: Flow<*>,
    val navigator1: BottomSheetNavigator,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Each value of flow1 goes through a ForwardingCollector bound to navigator1 before
        // reaching the collector.
        flow1.collect(ForwardingCollector(1, collector, navigator1))
    }
}
