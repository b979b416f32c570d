package app.bottomsheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import state.ProducedValue

class SheetStateObserver(
    val navigator: BottomSheetNavigator,
) : suspend (ProducedValue) -> Unit {

    override suspend fun invoke(scope: ProducedValue) {
        // Until the navigator is attached, an empty flow stands in for its back stack.
        val source: Flow<*> = if (navigator.isSheetVisible.value as Boolean) {
            navigator.state().backStack
        } else {
            MutableStateFlow(emptyList<Any?>())
        }
        flow<Any?>(FlowCollectorAction(source, navigator)).collect(StateSetter(scope, 0))
    }
}
