// Stand-in for Compose foundation's BasicTextField: a focusable "field" node holding the value; typing and unhandled
// keys reach onValueChange. The decoration box emits the field's children; the inner text field is the node itself.
// The text style and line mode are inert.
package androidx.compose.foundation.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import compose.emit

@Composable
fun BasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle(),
    singleLine: Boolean = false,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() },
) = emit("field", "field", modifier, {
    text = value
    this.enabled = enabled
    // Focusable even when disabled; a disabled Compose text field takes no focus.
    focusable = true
    if (!readOnly) this.onValueChange = onValueChange
}) { decorationBox {} }
