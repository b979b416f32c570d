/*
 * Compose content that shows a field's supporting text as a text button, tagged supporting_text
 * for tests.
 */
package fields

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.form.SupportingTextContent

/** A field's supporting text; the tree builds kind 4: [content]'s text, which a tap hands to [onClick] when [clickable]. */
class SupportingLambda(val content: SupportingTextContent, val clickable: Boolean, val onClick: (Any?) -> Unit, val kind: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // This skips the same way as the label; otherwise the button is enabled only when
        // clickable, and a tap passes the whole content object, not just its text, to onClick.
        if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
        else TextButton({ onClick(content) }, Modifier.testTag("supporting_text"), clickable) { Text(content.text) }
    }
}
