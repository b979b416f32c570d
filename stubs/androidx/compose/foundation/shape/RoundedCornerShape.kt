// Stand-in for Compose foundation's RoundedCornerShape (also a shape.ShapeStyle), inert as the stand-in draws nothing.
package androidx.compose.foundation.shape

import androidx.compose.ui.unit.Dp

/**
 * Not a graphics Shape here, unlike Compose's RoundedCornerShape.
 */
class RoundedCornerShape(private val size: Dp) : shape.ShapeStyle {
    override fun toString() = "RoundedCornerShape($size)"
}
