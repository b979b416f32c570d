/*
 * Static composition locals for typography and colours; their lambdas supply the defaults used
 * when no provider sets a value.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The theme's typography: the style of body text. */
class ThemeTypography(@JvmField val textStyle: M0.L_2)

/** The composition locals through which a screen's content reads the theme. */
object ThemeLocals {
    @JvmField
    val TYPOGRAPHY = staticCompositionLocalOf { ThemeTypography(M0.L_2()) }

    /**
     * The default surface is white and the text black, both packed with ARGB in the upper 32 bits.
     */
    @JvmField
    val COLORS = staticCompositionLocalOf { ThemeColors(0xFFFFFFFFL shl 32, 0xFF000000L shl 32) }
}

/** A text field's colours: its text and background. */
class FieldColors(val textColor: Long, val backgroundColor: Long)
