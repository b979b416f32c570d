package app.ui.lambda

import androidx.compose.ui.text.AnnotatedString

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

import app.ui.press.LinkPressHandler

import app.ui.tap.LinkTapHandler

internal suspend fun collectState(
    scope: PointerInputScope,
    text: AnnotatedString,
    layout: MutableState<Any?>,
    pressed: MutableState<Any?>,
    onStateChanged: (Any?) -> Unit
) {
    // Suspends until the pointer scope is cancelled; the press and tap handlers share the same
    // text and layout.
    scope.detectTapGestures(
        onPress = LinkPressHandler(text, layout, pressed, null, 1),
        onTap = LinkTapHandler(text, layout, onStateChanged, 2)
    )
}
