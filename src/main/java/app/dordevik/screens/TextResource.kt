/*
 * Turns a TextResource, or any other value, into plain text. ClickableText draws it as one emitted
 * text node, and a click on that node reports the first href value found in the markup.
 */
package app.dordevik.screens

/** A text to show, which may hold HTML markup (bold, links). */
open class TextResource(val text: String)

/** A text shown as one clickable node: its markup is dropped, a click passes on its first link (or ""). */
object ClickableText {
    @androidx.compose.runtime.Composable
    fun show(text: Any?, onClick: ((Any?) -> Any?)?, modifier: androidx.compose.ui.Modifier?) {
        // A value that is not a TextResource is shown through toString, and null gives an empty
        // string.
        val markup = (text as? TextResource)?.text ?: text?.toString().orEmpty()
        // The lazy .*? stops at the first closing quote, so markup with href="a" and later
        // href="b" gives "a".
        val link = Regex("href=\"(.*?)\"").find(markup)?.groupValues?.get(1) ?: ""
        compose.emit("text", "text", modifier ?: androidx.compose.ui.Modifier, {
            this.text = android.text.Html.fromHtml(markup, 0).toString()
            if (onClick != null) onClickAction = { onClick(link) }
        })
    }
}
