// Stand-in for Compose UI text's style defaults (the stand-in's TextStyle holds nothing to resolve) and a one-line
// text layout.
package androidx.compose.ui.text

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.LayoutDirection

fun resolveDefaults(style: TextStyle, direction: LayoutDirection): TextStyle = style

/** A text range, start and end in either order. */
data class TextRange(val start: Int, val end: Int) {
    val min get() = minOf(start, end)
    val max get() = maxOf(start, end)
}

/** One line of text whose characters are each charWidth wide. */
class TextLayoutResult(val text: String, val charWidth: Float) {
    /** The offset of the character under position; the text's end past it. */
    fun getOffsetForPosition(position: Offset) = (position.x / charWidth).toInt().coerceIn(0, text.length)
}
