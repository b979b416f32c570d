/*
 * Supplies the app colours through a static composition local that appColors() reads. With no
 * provider, text and cursor are black.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app's colours for text, text fields and dividers. */
class AppColors(val textColor: Color, val cursorColor: Color, val dividerColor: Color = Color(0x1F000000))

val LocalAppColors = staticCompositionLocalOf { AppColors(textColor = Color.Black, cursorColor = Color.Black) }

@Composable
fun appColors(): AppColors = LocalAppColors.current
