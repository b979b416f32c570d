/*
 * Hides the navigator's modal sheet when run as a coroutine block, and ignores the scope it is
 * given.
 */
package app.bottomsheet

import kotlinx.coroutines.CoroutineScope

class SheetStateSuspendAction(
    val navigator: BottomSheetNavigator,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        navigator.sheetState.hide()
    }
}
