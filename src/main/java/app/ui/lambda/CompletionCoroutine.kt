package app.ui.lambda

import app.addresselement.SheetState
import app.navigation.DismissHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Hides [sheetState], then notifies [onDismiss] if one is set.
 */
class CompletionCoroutine(
    val sheetState: SheetState,
    val onDismiss: DismissHandler?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        // Runs only after hide() returns. It is skipped if hide() throws or is cancelled.
        onDismiss?.dismiss()
    }
}
