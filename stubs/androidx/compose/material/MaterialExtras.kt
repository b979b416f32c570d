// Stand-in for Compose material's Text with a colour and a style, Icon with a painter and a tint (an "image" node
// named by its description or its painter), and LocalContentAlpha; colours and styles are inert.
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import compose.emit

@Composable
fun Text(text: String, modifier: Modifier = Modifier, color: Color = Color.Black, style: TextStyle? = null) =
    emit("text", "text", modifier, { this.text = text })

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Black) =
    emit("image", "image", modifier, { text = contentDescription ?: painter.toString() })

/**
 * Static here; Compose's LocalContentAlpha is a compositionLocalOf with the same default.
 */
val LocalContentAlpha = staticCompositionLocalOf { 1f }
