// Stand-in: Compose material's Icon in its compiled form under its short name: an "image" node showing its content
// description; the painter and the tint are not drawn.
package N

import androidx.compose.ui.Modifier
import compose.emit

object M0_2 {
    @JvmStatic
    fun a(painter: q0.c_2, contentDescription: String?, modifier: Modifier?, tint: Long, composer: androidx.compose.runtime.Composer,
          changed: Int, default: Int) = emit("image", "image", modifier ?: Modifier, { text = contentDescription })
}
