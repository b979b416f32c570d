/*
 * Finds the string annotation under a pointer position and keeps it as the pressed one for the
 * length of a press gesture. annotationAt is shared with the tap handler. Both read the text
 * layout from a MutableState typed Any?, so they act only after layout has stored a
 * TextLayoutResult there.
 */
package app.ui.press

import androidx.compose.ui.text.AnnotatedString

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

/** The annotation of text under position, once layout holds the text's layout; else null. */
internal fun annotationAt(text: AnnotatedString, layout: MutableState<Any?>, position: Offset): Any? {
    // Before layout, or while the state holds any other value, the safe cast gives null and the
    // look-up stops.
    val offset = (layout.value as? TextLayoutResult)?.getOffsetForPosition(position) ?: return null
    // A collapsed range at the offset selects the annotations covering that character. When
    // several overlap, the first one listed wins.
    return text.getStringAnnotations(offset, offset).firstOrNull()
}

/**
 * The press handler of a text with link annotations: the annotation pressed stays in pressed until the press is
 * released or cancelled. The completion is always null; kind 1 is the only one built.
 */
class LinkPressHandler(
    @JvmField val text: AnnotatedString,
    @JvmField val layout: MutableState<Any?>,
    @JvmField val pressed: MutableState<Any?>,
    completion: Any?,
    kind: Int,
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, position: Offset) {
        // A press that lands outside every annotation returns at once and leaves pressed as it
        // was.
        val annotation = annotationAt(text, layout, position) ?: return
        pressed.value = annotation
        // tryAwaitRelease suspends until the pointer lifts or the gesture is cancelled. Either
        // way, the next line clears pressed.
        scope.tryAwaitRelease()
        pressed.value = null
    }
}
