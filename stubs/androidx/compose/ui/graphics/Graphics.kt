// Stand-in for Compose UI graphics: Color (sRGB only, packed as Compose packs it: ARGB in the high 32 bits) and Shape.
package androidx.compose.ui.graphics

@JvmInline
value class Color(val value: ULong) {
    val alpha: Float get() = channel(56)
    val red: Float get() = channel(48)
    val green: Float get() = channel(40)
    val blue: Float get() = channel(32)

    private fun channel(shift: Int) = ((value shr shift) and 0xffUL).toFloat() / 255f

    override fun toString() = "Color($red, $green, $blue, $alpha, sRGB IEC61966-2.1)"

    /** The colour with another alpha. */
    fun copy(alpha: Float) = Color((value and 0x00FFFFFFFFFFFFFFUL) or ((alpha * 255 + 0.5f).toInt().toULong() shl 56))

    companion object {
        val Black = Color(0xFF000000.toInt())
        val White = Color(0xFFFFFFFF.toInt())
    }
}

fun Color(color: Int): Color = Color(color.toULong() shl 32)

fun Color.toArgb(): Int = (value shr 32).toInt()

/** A shape for borders and backgrounds; inert, the stand-in draws nothing. */
interface Shape
