// Stand-in: Compose UI's Color.copy(alpha) on colors packed as Compose packs them (ARGB in the high 32 bits), and
// the contrast colors a tint is made from; RectangleShape.
package graphics

import kotlin.math.roundToLong

object Colors {
    @JvmField val CONTRAST_ON_LIGHT = 0xFF000000L shl 32
    @JvmField val CONTRAST_ON_DARK = 0xFFFFFFFFL shl 32

    /**
     * Alpha outside 0..1 is not clamped here, unlike in Compose's copy.
     */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = (color and (0xFFFFFFL shl 32)) or ((alpha * 255).roundToLong() shl 56)
}

object Shapes {
    @JvmField
    val plain: androidx.compose.ui.graphics.Shape = object : androidx.compose.ui.graphics.Shape {
        override fun toString() = "RectangleShape"
    }
}
