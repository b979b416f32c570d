// Stand-in for Compose UI text's style defaults: the stand-in's TextStyle holds nothing to resolve.
package androidx.compose.ui.text

import androidx.compose.ui.unit.LayoutDirection

fun resolveDefaults(style: TextStyle, direction: LayoutDirection): TextStyle = style

/** A text range, start and end in either order. */
data class TextRange(val start: Int, val end: Int) {
    val min get() = minOf(start, end)
    val max get() = maxOf(start, end)
}
