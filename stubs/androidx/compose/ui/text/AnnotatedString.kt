// Stand-in for Compose UI's AnnotatedString: a text and the span styles over its ranges (only the font weight).
package androidx.compose.ui.text

class FontWeight(val weight: Int) {
    override fun toString() = "FontWeight(weight=$weight)"

    companion object {
        val Bold = FontWeight(700)
    }
}

class SpanStyle(val fontWeight: FontWeight? = null, val color: androidx.compose.ui.graphics.Color? = null) {
    fun copy(color: androidx.compose.ui.graphics.Color?) = SpanStyle(fontWeight, color)
}

class AnnotatedString(val text: String, val spanStyles: List<Range<SpanStyle>> = emptyList()) {
    class Range<T>(val item: T, val start: Int, val end: Int)

    override fun toString() = text
}
