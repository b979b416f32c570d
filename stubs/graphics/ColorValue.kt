// Stand-ins: Compose UI's Color (as its packed long: ARGB in the high 32 bits), Color.copy(alpha) and luminance, under
// readable renames.
package graphics

import androidx.compose.ui.graphics.Color

class ColorValue(@JvmField val value: Long) {
    companion object {
        /** The colour with its alpha replaced. */
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long =
            color and 0x00ffffff_00000000L or ((alpha * 255 + 0.5f).toLong().coerceIn(0, 255) shl 56)
    }
}

object ColorMath {
    /** The relative luminance (sRGB, Rec. 709 weights) from 0 for black to 1 for white. */
    @JvmStatic
    fun luminance(color: Long): Float {
        val c = Color(color.toULong())
        fun linear(v: Float) = if (v <= 0.04045f) v / 12.92f else Math.pow((v + 0.055) / 1.055, 2.4).toFloat()
        return 0.2126f * linear(c.red) + 0.7152f * linear(c.green) + 0.0722f * linear(c.blue)
    }
}
