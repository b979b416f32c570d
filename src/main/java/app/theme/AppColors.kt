package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app's colours for text and text fields. */
class AppColors(val textColor: Color, val cursorColor: Color)

val LocalAppColors = staticCompositionLocalOf { AppColors(textColor = Color.Black, cursorColor = Color.Black) }

@Composable
fun appColors(): AppColors = LocalAppColors.current
