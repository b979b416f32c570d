// Stand-in for Compose foundation's layout: Box and Row (nodes "box" and "row"), their scopes, PaddingValues, and
// the size and padding modifiers with the short size facade c_2; alignment, sizes and paddings are inert, nothing is
// measured.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.InertElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import compose.emit
import ui.UiModifier

interface BoxScope

/**
 * Modifier.weight takes any weight here; Compose's throws IllegalArgumentException for a weight
 * that is not above zero.
 */
interface RowScope {
    /** weight: the share of the row's width the element takes (inert, nothing is measured) */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this then LayoutWeightElement(weight, fill)

    fun Modifier.align(alignment: Alignment): Modifier = this then InertElement("align", alignment)
}

private object BoxScopeInstance : BoxScope

internal object RowScopeInstance : RowScope

/**
 * contentAlignment is ignored; in Compose it places the children inside the box.
 */
@Composable
fun Box(modifier: Modifier = Modifier, contentAlignment: Alignment = Alignment.TopStart, content: @Composable BoxScope.() -> Unit) =
    emit("box", content.javaClass, modifier) { BoxScopeInstance.content() }

@Composable
fun Row(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    emit("row", content.javaClass, modifier) { RowScopeInstance.content() }

class PaddingValues(private val all: Dp = 0.dp) {
    override fun toString() = "PaddingValues($all)"
}

fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = this then InertElement("fillMaxWidth", fraction)

fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = this then InertElement("fillMaxSize", fraction)

fun Modifier.height(height: Dp): Modifier = this then InertElement("height", height)

fun Modifier.defaultMinSize(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified): Modifier =
    this then InertElement("defaultMinSize", minWidth, minHeight)

/**
 * Negative paddings are kept; Compose throws IllegalArgumentException for a negative padding.
 */
fun Modifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier = this then InertElement("padding", horizontal, vertical)

object c_2 {
    /** height */
    @JvmStatic
    fun e(modifier: UiModifier, height: Float): UiModifier = modifier.height(Dp(height)) as UiModifier

    /** fillMaxWidth, fillMaxHeight and height, as the address element's compiled content calls them */
    @JvmStatic
    fun d(modifier: UiModifier, fraction: Float): UiModifier = modifier.fillMaxWidth(fraction) as UiModifier

    @JvmStatic
    fun b(modifier: UiModifier, fraction: Float): UiModifier = (modifier then InertElement("fillMaxHeight", fraction)) as UiModifier

    @JvmStatic
    fun k(modifier: UiModifier, height: Float): UiModifier = modifier.height(Dp(height)) as UiModifier

    /** size, as the bank-connection screens call it with whole dp */
    @JvmStatic
    fun k(modifier: UiModifier, size: Int): UiModifier = (modifier then InertElement("size", size)) as UiModifier

    /** fillMaxWidth of a modifier held under the short Modifier name */
    @JvmStatic
    fun d(modifier: e0.o_2, fraction: Float): UiModifier = modifier.fillMaxWidth(fraction) as UiModifier

    /** the cached fillMaxSize element */
    @JvmField
    val c = FillElement("fillMaxSize", 1f)

    /** width */
    @JvmStatic
    fun n(modifier: UiModifier, width: Float): UiModifier = (modifier then InertElement("width", Dp(width))) as UiModifier
}
