/*
 * Compose content that shows a field's label as text.
 */
package fields

import androidx.compose.material.Text
import androidx.compose.runtime.Composer

/** A field's label content; the tree builds kind 3: [label] as a text. */
class LabelLambda(val label: String, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer can skip, the group is
        // skipped; otherwise the label is emitted.
        if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else Text(label)
    }
}
