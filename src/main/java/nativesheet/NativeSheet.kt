package nativesheet

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** What the native bank-connection sheet reports. */
sealed interface NativeSheetEvent

object CloseEvent : NativeSheetEvent

data class PaneEvent(val pane: Pane?) : NativeSheetEvent

/** Reports the pane being left to the sheet's view model. */
class PaneChangedTask(val viewModel: NativeSheetViewModel, continuation: Any?, val pane: Pane?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.events.emit(PaneEvent(pane))
}

/** The native bank-connection sheet's view model: its events and its close. */
class NativeSheetViewModel : androidx.lifecycle.ViewModel() {
    val events = kotlinx.coroutines.flow.MutableSharedFlow<NativeSheetEvent>(replay = 8)
    var closeError: Throwable? = null
        private set
    var closed = false
        private set

    /** The view effect the activity has yet to handle; n applies a reducer to it. */
    val viewEffect = kotlinx.coroutines.flow.MutableStateFlow<F6.l?>(null)

    fun n(reducer: (Any?) -> Any?) = viewEffect.update { reducer(it) as F6.l? }

    fun close(error: Throwable?) {
        closed = true
        closeError = error
        events.tryEmit(CloseEvent)
    }
}
