/*
 * Supplies the border width through a static composition local that appShapes() reads. With no
 * provider it is 1 dp.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's shapes: the width of borders and dividers. */
class AppShapes(val borderStrokeWidth: Dp)

val LocalAppShapes = staticCompositionLocalOf { AppShapes(borderStrokeWidth = 1.dp) }

@Composable
fun appShapes(): AppShapes = LocalAppShapes.current
