/*
 * Whatever kind is, invoke appends an InertElement named windowInsetsPadding, holding value, after
 * the given modifier.
 */
package app.modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.InertElement
import androidx.compose.ui.Modifier

/** A composed modifier's factory; kind 2 pads the content by the given window insets. */
class ModifierFactory(val kind: Int, val value: Any?) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        modifier then InertElement("windowInsetsPadding", value)
}
