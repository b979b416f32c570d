/*
 * Draws pane texts and the footer button with Material widgets.
 */
package components

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import panes.PaneFooter

/** A pane's heading, subheading and footer button, which is disabled while busy. */
object PaneWidgets {
    /**
     * The fixed test tag lets UI tests find the heading; the subtitle has no tag.
     */
    @JvmStatic
    fun header(text: String, composer: runtime.Composer, changed: Int) = Text(text, Modifier.testTag("PaneHeader"))

    @JvmStatic
    fun subtitle(text: String, composer: runtime.Composer, changed: Int) = Text(text)

    /**
     * Clicking runs footer.onClick as given; the button's text is footer.label.
     */
    @JvmStatic
    fun footer(footer: PaneFooter, visible: Boolean, busy: Boolean, handle: androidx.compose.ui.focus.FocusRequester, composer: runtime.Composer, changed: Int) =
        TextButton(footer.onClick, Modifier.testTag("PaneFooter"), enabled = !busy) { Text(footer.label) }
}
