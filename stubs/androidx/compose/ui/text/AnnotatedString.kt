// Stand-in for Compose UI's AnnotatedString: a text, the span styles over its ranges (only the font weight) and its
// string annotations.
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

/**
 * getStringAnnotations keeps only annotations spanning the whole range (one over 2..5 misses a
 * query of 4..8), where Compose's returns any that intersect it.
 */
class AnnotatedString(val text: String, val spanStyles: List<Range<SpanStyle>> = emptyList()) {
    class Range<T>(val item: T, val start: Int, val end: Int)

    override fun toString() = text

    /** String annotations (link targets) over ranges of the text. */
    var annotations: List<Range<String>> = emptyList()
        private set

    constructor(text: String, spanStyles: List<Range<SpanStyle>>, annotations: List<Range<String>>) : this(text, spanStyles) {
        this.annotations = annotations
    }

    /** The annotations over the range; a collapsed range finds those over the character at start. */
    fun getStringAnnotations(start: Int, end: Int) = annotations.filter { it.start <= start && (if (start == end) start else end - 1) < it.end }
}
