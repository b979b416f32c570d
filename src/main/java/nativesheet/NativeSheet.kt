package nativesheet

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import kotlinx.coroutines.CoroutineScope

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

    fun close(error: Throwable?) {
        closed = true
        closeError = error
        events.tryEmit(CloseEvent)
    }
}
