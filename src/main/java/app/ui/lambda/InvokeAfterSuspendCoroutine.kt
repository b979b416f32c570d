/*
 * Wraps a two-step sheet close as a suspend operator that can run inside a coroutine.
 */
package app.ui.lambda

import app.addresselement.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Hides [sheetState], then runs [afterHide].
 */
class InvokeAfterSuspendCoroutine(
    val sheetState: SheetState,
    val afterHide: () -> Unit
    ) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // afterHide waits for hide to return; if hide throws, afterHide is skipped.
        sheetState.hide()
        afterHide()
    }

}
