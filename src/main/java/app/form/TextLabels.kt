/*
 * Draws plain Text labels that differ only by their test tag, so tests can find a heading, a
 * caption or a body.
 */
package app.form

import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import runtime.ComposeRecorder

object TextLabels {
    @JvmStatic
    fun heading(text: String, composer: ComposeRecorder, changed: Int) = Text(text, Modifier.testTag("Heading"))

    @JvmStatic
    fun caption(text: String, composer: ComposeRecorder, changed: Int) = Text(text, Modifier.testTag("Caption"))

    @JvmStatic
    fun body(text: String, composer: ComposeRecorder, changed: Int) = Text(text, Modifier.testTag("Body"))
}
