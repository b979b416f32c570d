package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The theme's colours for loading indicators. */
class ThemePalette(val loadingIndicator: Color, val loadingTrack: Color)

val LocalThemeColors = staticCompositionLocalOf { ThemePalette(Color.Black, Color(0x1F000000)) }
