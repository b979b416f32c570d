// Stand-in: Compose UI's Dp under its short name, for Java callers holding dp as floats (a = equals, b = toString).
package Y0

import androidx.compose.ui.unit.Dp

object e_2 {
    @JvmStatic
    fun a(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

    @JvmStatic
    fun b(value: Float): String = Dp(value).toString()
}
