// Stand-in: Compose UI's Color under its short name, for Java callers holding colours as packed longs
// (c = equals, i = toString, m = the class's stability flag).
package l0

import androidx.compose.ui.graphics.Color
import kotlin.math.roundToInt

object u_2 {
    @JvmField
    val m: Int = 0

    @JvmStatic
    fun c(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    @JvmStatic
    fun i(value: Long): String = Color(value.toULong()).toString()

    /** Color.Unspecified */
    @JvmField
    val l: Long = 0x10L

    /** copy(alpha) */
    @JvmStatic
    fun b(alpha: Float, color: Long): Long = ((alpha * 255).roundToInt().toLong() shl 56) or (color and 0x00FFFFFFFFFFFFFFL)
}
