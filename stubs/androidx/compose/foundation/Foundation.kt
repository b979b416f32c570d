// Stand-in for Compose foundation's BorderStroke and border modifier, inert as the stand-in draws nothing.
package androidx.compose.foundation

import androidx.compose.ui.InertElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class BorderStroke(val width: Dp, val color: Color) {
    override fun toString() = "BorderStroke($width, $color)"
}

fun Modifier.border(width: Dp, color: Color, shape: Shape): Modifier = this then InertElement("border", width, color, shape)
