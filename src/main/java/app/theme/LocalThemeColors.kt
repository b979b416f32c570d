/*
 * Supplies the loading-indicator colours through a static composition local. With no provider the
 * indicator is black.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** The theme's colours for loading indicators. */
class ThemePalette(val loadingIndicator: Color, val loadingTrack: Color) {
    /** The primary colour, packed as an Android colour int. */
    fun primary() = loadingIndicator.toArgb()
}

val LocalThemeColors = staticCompositionLocalOf { ThemePalette(Color.Black, Color(0x1F000000)) }
