package app.ui.lambda

import androidx.compose.ui.text.AnnotatedString

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

import app.ui.press.StateArgs

import app.ui.tap.StateBlock

internal suspend fun collectState(
    scope: PointerInputScope,
    initialElevation: AnnotatedString,
    defaultElevation: MutableState<Any?>,
    pressedElevation: MutableState<Any?>,
    onStateChanged: (Any?) -> Unit
) {
    // Suspends until the pointer scope is cancelled; the press and tap handlers share the same
    // elevation inputs.
    scope.detectTapGestures(
        onPress = StateArgs(initialElevation, defaultElevation, pressedElevation, null, 1),
        onTap = StateBlock(initialElevation, defaultElevation, onStateChanged, 2)
    )
}
