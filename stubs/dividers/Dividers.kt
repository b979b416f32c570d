// Stand-in: Compose material's Divider; it draws a line, which the stand-in does not, so it emits nothing.
package dividers

import androidx.compose.ui.Modifier

object Dividers {
    @JvmStatic
    fun horizontal(modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: runtime.Composer, changed: Int, mask: Int) =
        Unit
}
