package app.ui.lambda

import app.addresselement.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Hides [target], then runs [value].
 */
class InvokeAfterSuspendCoroutine(
    val target: SheetState,
    val value: () -> Unit
    ) {

    suspend operator fun invoke(scope: CoroutineScope) {
        target.hide()
        // Runs only after hide() returns. It is skipped if hide() throws or is cancelled.
        value()
    }

}
