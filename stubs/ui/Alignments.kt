// Stand-in: Compose UI's Alignment constants and the modifier helpers (materializeModifier, the window-insets
// padding of some sides) under the names the address element's compiled content uses.
package ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.InertElement

object Alignments {
    /**
     * A plain string, unlike Compose's Alignment.Start object.
     */
    @JvmField val columnAlign: Any = "Alignment.Start"
    @JvmField val rowAlign: Any = "Alignment.CenterVertically"
    @JvmField val boxAlign: Any = Alignment.TopStart
}

object Modifiers {
    @JvmStatic
    fun materialize(composer: runtime.Composer, modifier: UiModifier): UiModifier = modifier

    @JvmStatic
    fun withSides(modifier: UiModifier, sides: layout.SideSet): UiModifier =
        (modifier then InertElement("windowInsetsPadding", sides)) as UiModifier
}
