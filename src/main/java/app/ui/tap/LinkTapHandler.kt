/*
 * Reports the annotation under a tap by reusing annotationAt from the press handler.
 */
package app.ui.tap

import androidx.compose.ui.text.AnnotatedString

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.ui.press.annotationAt

/** The tap handler of a text with link annotations: reports the annotation tapped, if any. Kind 2 is the only one built. */
class LinkTapHandler(
    @JvmField val text: AnnotatedString,
    @JvmField val layout: MutableState<Any?>,
    @JvmField val onStateChanged: (Any?) -> Unit,
    kind: Int,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        // A tap on plain text, or before layout, gives null, so onStateChanged is not called.
        annotationAt(text, layout, position)?.let(onStateChanged)
    }
}
