// Stand-in: Compose foundation's RoundedCornerShape with one radius (dp as a float) under readable renames; inert.
package shapes

import androidx.compose.ui.graphics.Shape

class RoundedShape(val radius: Float) : Shape {
    override fun toString() = "RoundedShape($radius.dp)"
}

object RoundedShapes {
    @JvmStatic
    fun withRadius(radius: Float) = RoundedShape(radius)
}
