package app.ui.lambda

import app.addresselement.SheetState
import app.navigation.DismissHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Hides [target], then notifies [value] if one is set.
 */
class CompletionCoroutine(
    val target: SheetState,
    val value: DismissHandler?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        target.hide()
        // Runs only after hide() returns. It is skipped if hide() throws or is cancelled.
        value?.dismiss()
    }
}
