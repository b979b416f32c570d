// Stand-in: Compose material's Divider under its short facade (H): a "divider" node.
package ka

import compose.emit

object a_2 {
    @JvmStatic
    fun H(modifier: ui.UiModifier?, color: Long, thickness: Any?, startIndent: Float, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        emit("divider", "divider", modifier ?: androidx.compose.ui.Modifier)
}
