/*
 * Exposes typography and theme colours as static composition locals. The colours default to the
 * ThemeColors singleton.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

class ThemeTypography(val body: M0.L_2)

object ThemeLocals {
    @JvmField
    val LocalTypography = staticCompositionLocalOf { ThemeTypography(M0.L_2()) }

    @JvmField
    val LocalColors = staticCompositionLocalOf { ThemeColors }
}
