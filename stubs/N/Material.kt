// Stand-in: Compose material's Text in its compiled form (E2_2.b; a clickable modifier makes the text clickable) and
// MaterialTheme's colours (T0_2.b) and typography (T0_2.d), under their short names.
package N

import androidx.compose.foundation.ClickableElement
import androidx.compose.ui.Modifier
import compose.emit

object E2_2 {
    @JvmStatic
    fun b(
        text: String?, modifier: ui.UiModifier?, color: Long, fontSize: Long, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long,
        textDecoration: Any?, textAlign: X0.i_2?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Any?, style: M0.L_2?, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
    ) = emit("text", "text", modifier ?: Modifier, {
        // Only the text and the last clickable modifier are read; colour, size, weight, alignment,
        // style and the rest are ignored, though Compose's Text applies them.
        this.text = text.orEmpty()
        (modifier ?: Modifier).elements.filterIsInstance<ClickableElement>().lastOrNull()?.let {
            enabled = it.enabled
            onClickAction = it.onClick
        }
    })
}

/** The theme's colours as packed values: e is the text colour, f the primary one. */
class Colors(private val text: Long, private val primary: Long) {
    fun e() = text

    fun f() = primary
}

class Typography(@JvmField val g: M0.L_2)

object T0_2 {
    private val colors = Colors(0xFF000000L shl 32, 0xFF6200EEL shl 32)
    private val typography = Typography(M0.L_2())

    @JvmStatic
    fun b(composer: androidx.compose.runtime.Composer) = colors

    @JvmStatic
    fun d(composer: androidx.compose.runtime.Composer) = typography
}
