// Stand-in for Compose foundation's text drag observer: what a selection gesture reports.
package androidx.compose.foundation.text

import androidx.compose.ui.geometry.Offset

/**
 * Lacks Compose's onDown and onUp.
 */
interface TextDragObserver {
    fun onStart(startPoint: Offset)
    fun onDrag(delta: Offset)
    fun onStop()
    fun onCancel()
}
