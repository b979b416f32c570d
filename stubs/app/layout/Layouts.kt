// Stand-in: Compose foundation's layout pieces under the readable renames of app/ui/lambda: Arrangement.Top, the Box
// and Column measure policies (the kind of node they lay out), the window-insets holder (its navigation-bar insets),
// the insets height modifier and Spacer. Nothing is measured.
package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.InertElement
import androidx.compose.ui.Modifier
import compose.LayoutPolicy
import ui.UiModifier

object Arrangements {
    @JvmField
    val top: C.b_2 = C.j_2.a
}

object BoxPolicies {
    @JvmStatic
    fun measurePolicy(alignment: Any?, propagateMinConstraints: Boolean) = LayoutPolicy("box")
}

object ColumnPolicies {
    @JvmStatic
    fun measurePolicy(arrangement: C.b_2, alignment: Any?, composer: Composer, changed: Int) = C.v_2.a(arrangement, alignment, composer, changed)
}

class InsetsHolder(val insets: Any)

object LayoutInsets {
    private val holder = InsetsHolder("navigationBars")

    @JvmStatic
    fun current(composer: Composer): InsetsHolder = holder
}

/** windowInsetsBottomHeight(insets) */
class InsetsHeightModifier(insets: Any) : UiModifier {
    override val elements: List<Modifier.Element> = listOf(InertElement("windowInsetsBottomHeight", insets))
}

object Spacers {
    @JvmStatic
    fun spacer(composer: Composer, modifier: UiModifier) = C.c_2.b(composer, modifier)
}
