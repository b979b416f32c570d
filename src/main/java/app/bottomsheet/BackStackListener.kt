package app.bottomsheet

import androidx.navigation.NavBackStackEntry
import state.MutableValueState

/**
 * Kind 0 completes every entry in the state and ignores its argument. Any other kind completes the
 * given entry if it is in the set, or otherwise pops it at once (the user dismissed the sheet).
 */
class BackStackListener(
    val navigator: BottomSheetNavigator,
    val sheetStateFlow: MutableValueState,
    val kind: Int,
) : (NavBackStackEntry) -> Unit {

    override fun invoke(entry: NavBackStackEntry) {
        when (kind) {

            0 -> {
                // Every entry whose transition is still in progress is marked as complete.
                val entries = sheetStateFlow.value as Set<*>
                val state = navigator.state()
                for (element in entries) {
                    state.markTransitionComplete(element as NavBackStackEntry)
                }
            }

            else -> {
                if ((sheetStateFlow.value as Set<*>).contains(entry)) {
                    navigator.state().markTransitionComplete(entry)
                } else {
                    navigator.state().pop(entry, false)
                }
            }
        }
    }
}
