/*
 * Draws error and info messages as Material text, tagged "Error" or "Info" so UI tests can find
 * them.
 */
package messages

import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import runtime.ComposeRecorder

object MessageTexts {
    @JvmStatic
    fun errorText(text: String, composer: ComposeRecorder, changed: Int) = Text(text, Modifier.testTag("Error"))

    @JvmStatic
    fun infoText(text: String, composer: ComposeRecorder, changed: Int) = Text(text, Modifier.testTag("Info"))
}
