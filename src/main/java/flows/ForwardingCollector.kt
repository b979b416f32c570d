/*
 * A FlowCollector placed between the back-stack flow and its downstream collector.
 */
package flows

import app.bottomsheet.BottomSheetNavigator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 1: the bottom-sheet navigator's back-stack transform. For each new back stack the sheet is hidden first (a
 * cancelled hide is let go), then the last entry, or null, goes downstream.
 */
class ForwardingCollector(val kind: Int, val downstream: FlowCollector<Any?>, val navigator: BottomSheetNavigator) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            // The hide is awaited before the entry is forwarded, so the sheet is hidden before the
            // next entry shows; a cancellation during the hide is swallowed so that the entry
            // still goes through.
            navigator.sheetState.hide()
        } catch (_: CancellationException) {
        }
        // The value must be a list, and an empty back stack sends null.
        downstream.emit((value as List<*>).lastOrNull())
    }
}
