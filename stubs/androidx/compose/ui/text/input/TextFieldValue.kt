// Stand-in for Compose UI text's TextFieldValue: a field's text and selection.
package androidx.compose.ui.text.input

import androidx.compose.ui.text.TextRange

/**
 * Selection defaults to the text's end; Compose's defaults it to 0.
 */
data class TextFieldValue(override val text: String, val selection: TextRange = TextRange(text.length, text.length)) : S0.z_2
