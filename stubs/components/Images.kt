// Stand-in: Compose foundation's Image ("image" node showing the painter's name, or its content description).
package components

import androidx.compose.ui.Modifier
import compose.emit
import resources.Painter

object Images {
    @JvmStatic
    fun image(painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Any?, contentScale: Any?, alpha: Float,
              colorFilter: Any?, composer: runtime.Composer, changed: Int, mask: Int) =
        emit("image", "image", modifier, { text = contentDescription ?: painter.name })
}
