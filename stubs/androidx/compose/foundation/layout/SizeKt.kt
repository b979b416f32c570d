// Stand-in: Compose foundation's size modifiers as Java calls them (SizeKt, dp given as floats); inert.
@file:JvmName("SizeKt")

package androidx.compose.foundation.layout

import androidx.compose.ui.unit.Dp

@JvmName("fillMaxWidth")
fun fillMaxWidthOf(modifier: ui.Modifier, fraction: Float): ui.Modifier = modifier.fillMaxWidth(fraction) as ui.Modifier

@JvmName("defaultMinSize")
fun defaultMinSizeOf(modifier: ui.Modifier, minWidth: Float, minHeight: Float): ui.Modifier =
    modifier.defaultMinSize(Dp(minWidth), Dp(minHeight)) as ui.Modifier
