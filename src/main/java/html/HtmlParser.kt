/*
 * Parses HTML into styled text using Android's legacy block spacing.
 */
package html

import android.text.Html
import android.text.Spanned

object HtmlParser {
    @JvmStatic
    fun parse(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
