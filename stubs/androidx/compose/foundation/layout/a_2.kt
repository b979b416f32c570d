// Stand-in: Compose foundation's padding modifiers under their short facade; the masks only mark defaulted zeros.
package androidx.compose.foundation.layout

import androidx.compose.ui.InertElement
import ui.UiModifier

/**
 * Every mask is ignored and the values go in as passed, whereas a Kotlin default-argument bridge
 * puts the declared default in each masked slot.
 */
object a_2 {
    /** padding(start, top, end, bottom) */
    @JvmStatic
    fun n(modifier: UiModifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): UiModifier =
        (modifier then InertElement("padding", start, top, end, bottom)) as UiModifier

    /** padding(horizontal, vertical) */
    @JvmStatic
    fun l(modifier: UiModifier, horizontal: Float, vertical: Float, mask: Int): UiModifier =
        (modifier then InertElement("padding", horizontal, vertical)) as UiModifier

    /** padding(paddingValues) */
    @JvmStatic
    fun i(modifier: UiModifier, padding: PaddingValues): UiModifier = (modifier then InertElement("padding", padding)) as UiModifier

    /** padding(all), padding(horizontal, vertical) with whole dp, as the bank-connection screens call them */
    @JvmStatic
    fun j(modifier: UiModifier, all: Float): UiModifier = (modifier then InertElement("padding", all)) as UiModifier

    @JvmStatic
    fun j(modifier: UiModifier, all: Int): UiModifier = j(modifier, all.toFloat())

    @JvmStatic
    fun l(modifier: UiModifier, horizontal: Int, vertical: Float, mask: Int): UiModifier = l(modifier, horizontal.toFloat(), vertical, mask)

    /** padding(start, top, end, bottom), all given */
    @JvmStatic
    fun m(modifier: UiModifier, start: Float, top: Float, end: Float, bottom: Float): UiModifier = n(modifier, start, top, end, bottom, 0)
}
