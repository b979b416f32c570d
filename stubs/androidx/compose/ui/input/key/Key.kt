// Stand-in for Compose UI's key input: KeyEvent, Key, KeyEventType and the onKeyEvent modifier with its short facade
// a_2. compose.ComposeTree.pressKey offers the events to the focused node.
package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier
import ui.UiModifier

data class Key(val keyCode: Long) {
    companion object {
        val Backspace = Key(android.view.KeyEvent.KEYCODE_DEL.toLong())
    }
}

enum class KeyEventType { KeyDown, KeyUp }

/**
 * Holds key and type itself; on Android, Compose's KeyEvent wraps an android.view.KeyEvent and
 * reads them from it.
 */
class KeyEvent(val key: Key, val type: KeyEventType)

class KeyInputElement(val onKeyEvent: (KeyEvent) -> Boolean) : Modifier.Element

fun Modifier.onKeyEvent(onKeyEvent: (KeyEvent) -> Boolean): Modifier = this then KeyInputElement(onKeyEvent)

object a_2 {
    /** onKeyEvent */
    @JvmStatic
    fun b(modifier: UiModifier, onKeyEvent: (KeyEvent) -> Boolean): UiModifier = modifier.onKeyEvent(onKeyEvent) as UiModifier
}
