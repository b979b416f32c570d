package app.bottomsheet

import flows.ForwardingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAction(
    val flow: Flow<*>,
    val navigator: BottomSheetNavigator,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Each value of flow goes through a ForwardingCollector bound to navigator before
        // reaching the collector.
        flow.collect(ForwardingCollector(1, collector, navigator))
    }
}
