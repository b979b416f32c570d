/*
 * Maps a text annotation to a span style. The annotation's key picks the base style. When the
 * annotation's value equals the currently selected value, that style is recolored.
 */
package app.ui.lambda

import android.text.Annotation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle

internal class AnnotationStyleMapper(
    private val styles: Map<AnnotationKey, SpanStyle?>,
    private val color: Color,
    private val selectedValue: MutableState<String>,
) : (Annotation) -> SpanStyle? {
    override fun invoke(annotation: Annotation): SpanStyle? {
        val key =
            AnnotationKey.entries.firstOrNull { it.key == annotation.key }
        val baseStyle = styles[key]
        val selectedUrl = selectedValue.value
        return if (selectedUrl == annotation.value) {
            // A null base style stays null; otherwise only the color is replaced.
            baseStyle?.copy(color = color)
        } else {
            baseStyle
        }
    }
}
