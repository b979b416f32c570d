// Stand-in: Compose material's Text in its compiled form under a renamed name (material.Text.b): a "text" node;
// colours, sizes, alignment and style are not drawn.
package material

import androidx.compose.ui.Modifier
import compose.emit

object Text {
    @JvmStatic
    fun b(
        text: String, modifier: ui.UiModifier?, color: Long, fontSize: Long, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long,
        textDecoration: Any?, textAlign: style.TextAlignment?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, onTextLayout: Any?, style: Any?, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
    ) = emit("text", "text", modifier ?: Modifier, { this.text = text })
}
