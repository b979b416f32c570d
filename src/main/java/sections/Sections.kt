/*
 * Holders for HTML text and an icon address, and a composable section.
 */
package sections

import android.text.Spanned
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import panes.PaneState

class HtmlText(val text: Spanned)

class IconUrl(val url: String)

/** Kind 9: the pane's footer details, shown under the bullets while the section is visible. */
class SectionContent(val kind: Int, val pane: PaneState, val handle: androidx.compose.ui.focus.FocusRequester) :
    Function3<AnimatedVisibilityScope, runtime.Composer, Int, Unit> {
    /**
     * Shows an empty text when details is null; the scope, kind and handle do not change what is
     * shown.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: runtime.Composer, changed: Int) = Text(pane.footer.details.orEmpty())
}
