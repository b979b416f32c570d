/*
 * Default primary button colours as Compose Colors, with one set for light surfaces and one for
 * dark.
 */
package theme

import androidx.compose.ui.graphics.Color

/** The default colours of the themed parts, in light and dark. */
object ThemeDefaults {
    class PrimaryButtonColors(val foreground: Color, val border: Color, val successBackground: Color)

    class PrimaryButtonTheme(val light: PrimaryButtonColors, val dark: PrimaryButtonColors)

    /**
     * Only the border differs between the two sets: black against white, both at alpha 0x33, about
     * 20 percent. The success green's literal is narrowed with toInt to the ARGB int that Color
     * takes.
     */
    val primaryButton = PrimaryButtonTheme(
        light = PrimaryButtonColors(foreground = Color.White, border = Color(0x33000000), successBackground = Color(0xFF2E7D32.toInt())),
        dark = PrimaryButtonColors(foreground = Color.White, border = Color(0x33FFFFFF), successBackground = Color(0xFF2E7D32.toInt())),
    )
}
