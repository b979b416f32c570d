// Stand-in for Compose UI's TextStyle (also text.TextStyle): a field's text style, inert as the stand-in draws nothing.
package androidx.compose.ui.text

class TextStyle : text.TextStyle {
    /** The text colour this style sets, if any. */
    var color: androidx.compose.ui.graphics.Color? = null
        private set

    fun copy(color: androidx.compose.ui.graphics.Color) = TextStyle().also { it.color = color }
}
