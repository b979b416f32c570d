/*
 * Draws a text button from a ButtonState, whose enabled flag and click handler pass straight to
 * TextButton; the label is both its text and its test tag.
 */
package app.compose

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** A button's state: enabled, and what a click does. */
class ButtonState(val enabled: Boolean, val onClick: () -> Unit)

object ButtonContent {
    @JvmStatic
    fun render(state: ButtonState, label: String, composer: Composer, changed: Int) =
        TextButton(state.onClick, Modifier.testTag(label), state.enabled) { Text(label) }
}
