/*
 * Renders the primary button, with a shared standard style.
 */
package buttons

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

class ButtonStyle(val height: Float, val cornerRadius: Float) {
    companion object {
        @JvmField
        val standard = ButtonStyle(48f, 6f)
    }
}

/**
 * While processing, the button is disabled rather than hidden. The test tag is appended to the
 * caller's modifier, so tests find the button whatever modifiers it carries.
 */
object PrimaryButtons {
    /** The primary button: label, clickable unless processing. */
    @JvmStatic
    fun render(onClick: () -> Unit, modifier: Modifier, style: ButtonStyle, icon: Any?, processing: Boolean, completed: Boolean, label: String,
               composer: runtime.Composer, changed: Int, mask: Int) =
        TextButton(onClick, modifier.testTag("PRIMARY_BUTTON_TEST_TAG"), enabled = !processing) { Text(label) }
}
