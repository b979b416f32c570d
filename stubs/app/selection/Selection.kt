// Stand-ins for Compose foundation's text-field selection internals under names in the project's
// packages: the click counter of mouse selection, the field's selection manager and its mouse observer. The field's
// layout is a single monospaced line (charWidth pixels a character), which the host measures.
package app.selection

import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import java.text.BreakIterator
import kotlin.math.roundToInt

class ClicksCounter(val viewConfiguration: ViewConfiguration) {
    var clicks = 0
    var prevClick: PointerInputChange? = null
}

class TextLayout(val charWidth: Float)

class LegacyTextFieldState(var layoutResult: TextLayout?)

class TextFieldSelectionManager(
    var value: TextFieldValue,
    var enabled: Boolean,
    var state: LegacyTextFieldState?,
    var focusRequester: FocusRequester?,
) {
    var dragBeginPosition = Offset.Zero
    var previousRawDragOffset = -1
    var inSelectionMode = false
        private set

    fun enterSelectionMode(showFloatingToolbar: Boolean) {
        // showFloatingToolbar is ignored in this stub; the library's manager also shows the
        // floating text toolbar when it is true.
        inSelectionMode = true
    }
}

class TextFieldMouseSelectionObserver(val manager: TextFieldSelectionManager) {
    /** Selects from the drag's start (or, at the start, from position itself) to position, grown by adjustment. */
    fun updateSelection(value: TextFieldValue, position: Offset, isStartOfSelection: Boolean, adjustment: SelectionAdjustment) {
        val layout = manager.state?.layoutResult ?: return
        fun offset(at: Offset) = (at.x / layout.charWidth).roundToInt().coerceIn(0, value.text.length)
        val end = grow(value.text, offset(position), adjustment)
        val start = if (isStartOfSelection) end else grow(value.text, offset(manager.dragBeginPosition), adjustment)
        // Sets manager.value directly, where the library's manager hands the new value to its
        // onValueChange callback.
        manager.value = value.copy(selection = if (start.first <= end.first) TextRange(start.first, end.last) else TextRange(start.last, end.first))
    }

    fun onDrag(dragPosition: Offset, adjustment: SelectionAdjustment): Boolean {
        if (!manager.enabled || manager.value.text.isEmpty()) return false
        updateSelection(manager.value, dragPosition, false, adjustment)
        return true
    }

    private fun grow(text: String, offset: Int, adjustment: SelectionAdjustment): IntRange = when (adjustment) {
        SelectionAdjustment.None -> offset..offset
        SelectionAdjustment.Word -> BreakIterator.getWordInstance().run {
            setText(text)
            (if (isBoundary(offset)) offset else preceding(offset))..(if (offset < text.length) following(offset) else offset)
        }
        SelectionAdjustment.Paragraph ->
            (text.lastIndexOf('\n', offset - 1) + 1)..(text.indexOf('\n', offset).takeIf { it >= 0 } ?: text.length)
    }
}
