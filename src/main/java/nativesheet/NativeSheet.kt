/*
 * Defines the bank-connection sheet's events, and a coroutine task that emits a pane change into
 * the view model's event stream.
 */
package nativesheet

import app.dordevik.DordeVikViewModel
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import kotlinx.coroutines.CoroutineScope

/** What the native bank-connection sheet reports. */
sealed interface NativeSheetEvent

object CloseEvent : NativeSheetEvent

data class PaneEvent(val pane: Pane?) : NativeSheetEvent

/** Reports the pane being left to the sheet's view model. */
class PaneChangedTask(val viewModel: DordeVikViewModel, continuation: Any?, val pane: Pane?) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as emit does, and carries the pane fixed at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.events.emit(PaneEvent(pane))
}
