/*
 * Collects the owner's state through StateFlowSelector with collectLatest, so each new value
 * cancels StateChangeCollector's unfinished work.
 */
package app.paymentsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StateCollector(val owner: PaymentSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StateFlowSelector(0, owner.state).collectLatest(StateChangeCollector(owner, null))
}
