// Stand-in: Compose foundation's layout names in the address element's compiled content: the Column, Box and Row
// measure policies (kept as the kind of node they lay out), Arrangement constants, ColumnScope, PaddingValues, the
// window-insets sides, Spacer and the insets padding. Nothing is measured.
package layout

import androidx.compose.ui.InertElement
import androidx.compose.ui.Modifier
import ui.UiModifier

class MeasurePolicy internal constructor(val kind: String, private vararg val args: Any?) {
    override fun toString() = "$kind(${args.joinToString()})"
}

typealias ColumnContext = androidx.compose.foundation.layout.ColumnScope

typealias Padding = androidx.compose.foundation.layout.PaddingValues

/** WindowInsetsSides: the sides (a bit set) an insets padding applies to, for the given layout sides. */
class SideSet(val sides: Int, val layoutSides: Int) {
    override fun toString() = "WindowInsetsSides($sides, $layoutSides)"
}

object Arrangements {
    @JvmField val columnArrangement: Any = "Arrangement.Top"
    @JvmField val rowArrangement: Any = "Arrangement.Start"
}

object Columns {
    @JvmStatic
    fun measurePolicy(arrangement: Any, alignment: Any, composer: runtime.Composer, changed: Int) = MeasurePolicy("column", arrangement, alignment)
}

object Rows {
    @JvmStatic
    fun measurePolicy(arrangement: Any, alignment: Any, composer: runtime.Composer, changed: Int) = MeasurePolicy("row", arrangement, alignment)
}

object Boxes {
    @JvmStatic
    fun measurePolicy(alignment: Any, propagateMinConstraints: Boolean) = MeasurePolicy("box", alignment)
}

object LayoutExtras {
    /** Spacer: takes room, shows nothing. */
    @JvmStatic
    fun spacer(composer: runtime.Composer, modifier: UiModifier) = Unit

    /** navigationBarsPadding */
    @JvmStatic
    fun decorate(modifier: UiModifier): UiModifier = (modifier then InertElement("navigationBarsPadding")) as UiModifier
}

/** Compose UI's LayoutDirection. */
enum class LayoutDirection { Ltr, Rtl }
