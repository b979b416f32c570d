// Stand-in: Compose material pieces under the names the address element's compiled content calls: Text for strings
// and annotated strings ("text" node; an annotated one also sets the Text semantics), the typography, the colors
// local, TopAppBar ("row"), IconButton ("button"). Colors come packed as Compose packs them (ARGB in the high bits).
package material

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import compose.emit

typealias Content = Function2<runtime.Composer, Int, Unit>

object Texts {
    @JvmStatic
    fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long,
             decoration: Any?, align: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
             onTextLayout: Any?, style: TextStyle, composer: runtime.Composer, changed: Int, changed1: Int, mask: Int) =
        emit("text", "text", modifier ?: Modifier, { this.text = text })

    @JvmStatic
    fun annotatedText(text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, align: Any?,
                      lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Any?,
                      onTextLayout: Any?, style: TextStyle, composer: runtime.Composer, changed: Int, changed1: Int, mask: Int) =
        emit("text", "text", (modifier ?: Modifier).semantics { this["Text"] = text }, { this.text = text.text })
}

class Typography(val bodyStyle: TextStyle)

object Themes {
    private val typography = Typography(TextStyle())

    /**
     * Always the same default TextStyle in this stub, unlike MaterialTheme.typography, which reads
     * the typography the enclosing theme provides.
     */
    @JvmStatic
    fun typography(composer: runtime.Composer) = typography
}

class SchemeColors(private val surface: Long) {
    fun containerColor() = surface
}

object SchemeLocals {
    @JvmField
    val current = staticCompositionLocalOf { SchemeColors(0xFFFFFFFFL shl 32) }
}

object AppBars {
    @JvmStatic
    fun topBar(title: Content, modifier: Modifier?, navigationIcon: Content, actions: Any?, containerColor: Long, contentColor: Long,
               elevation: Float, composer: runtime.Composer, changed: Int, mask: Int) =
        emit("row", "topBar", modifier ?: Modifier) {
            // The actions argument is never composed here, unlike Compose's TopAppBar, which shows
            // it after the title; only the navigation icon and then the title are emitted.
            navigationIcon(composer, 0)
            title(composer, 0)
        }
}

object IconButtons {
    /** mask bit 2 leaves enabled at its default, true */
    @JvmStatic
    fun iconButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, content: Content, composer: runtime.Composer, changed: Int,
                   mask: Int) =
        emit("button", content.javaClass, modifier ?: Modifier, {
            this.enabled = enabled || mask and 4 != 0
            onClickAction = onClick
        }) { content(composer, 0) }
}
