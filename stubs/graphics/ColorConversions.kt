// Stand-in: Compose UI's Color.toArgb under a readable rename.
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object ColorConversions {
    fun toArgb(color: Color): Int = color.toArgb()
}
