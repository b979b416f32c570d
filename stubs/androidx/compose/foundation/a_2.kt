// Stand-in: Compose foundation's clickable (a node with a ClickableElement runs it on a click) and background
// (inert) modifiers, and their short facade a_2.
package androidx.compose.foundation

import androidx.compose.ui.InertElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import ui.UiModifier

class ClickableElement(val enabled: Boolean, val onClick: (() -> Unit)?) : Modifier.Element {
    override fun toString() = "clickable($enabled)"
}

fun Modifier.clickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = this then ClickableElement(enabled, onClick)

/**
 * e drops onClickLabel, so no click label reaches the semantics, unlike Compose's clickable.
 */
object a_2 {
    /** background(color, shape), the color packed as Compose packs it */
    @JvmStatic
    fun b(modifier: UiModifier, color: Long, shape: Shape): UiModifier = (modifier then InertElement("background", color, shape)) as UiModifier

    /** clickable(enabled, onClickLabel, role, onClick); mask bit 0 leaves enabled at its default, true */
    @JvmStatic
    fun e(modifier: UiModifier, enabled: Boolean, onClickLabel: String?, onClick: (() -> Unit)?, mask: Int): UiModifier =
        (modifier then ClickableElement(enabled || mask and 1 != 0, onClick)) as UiModifier
}
