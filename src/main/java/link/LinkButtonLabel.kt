/*
 * Draws the wallet's scoped label. It casts the scope to ButtonScope and the composer to
 * ComposeRecorder, and passes 0 as changed.
 */
package link

import app.compose.content.LinkUi
import base.ContentLambda
import layout.ButtonScope
import runtime.ComposeRecorder

/** The wallet button's label in the button's row: the wallet's own label (the content the tree has adds nothing). */
class LinkButtonLabel(content: ContentLambda) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = LinkUi.scopedContent(scope as ButtonScope?, composer as ComposeRecorder, 0)
}
