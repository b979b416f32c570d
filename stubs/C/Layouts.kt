// Stand-in: Compose foundation's compiled layouts under their short names: the column (v_2) and row (a0_2) measure
// policies, Arrangement (j_2, b_2) and spacedBy (g_2), Spacer (c_2) and RowScope (d0_2); sizes are inert.
package C

import compose.LayoutPolicy
import compose.emit
import ui.UiModifier

interface b_2

class g_2(val space: Number) : b_2

object j_2 {
    /** Arrangement.Top */
    @JvmField
    val a: b_2 = object : b_2 {}

    /** Arrangement.Center */
    @JvmField
    val c: b_2 = object : b_2 {}
}

/**
 * Both policies only name the node's kind and ignore arrangement and alignment; Compose's policies
 * measure and place children.
 */
object v_2 {
    @JvmStatic
    fun a(arrangement: b_2, alignment: Any?, composer: androidx.compose.runtime.Composer, changed: Int) = LayoutPolicy("column")
}

object a0_2 {
    @JvmStatic
    fun a(arrangement: b_2, alignment: Any?, composer: androidx.compose.runtime.Composer, changed: Int) = LayoutPolicy("row")
}

object c_2 {
    @JvmStatic
    fun b(composer: androidx.compose.runtime.Composer, modifier: UiModifier) = emit("spacer", "spacer", modifier)
}

interface d0_2
