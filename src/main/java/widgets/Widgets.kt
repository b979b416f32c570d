/*
 * Declares a lambda-friendly callback for typed text and a Shape class that holds only a corner
 * radius.
 */
package widgets

/** Takes the text typed into a plain text field. */
fun interface FieldCallback {
    fun onValueChange(text: String)
}

/** A text field's shape, its corner radius in dp; inert, as nothing is drawn. */
class FieldShape(val cornerRadius: Float) : androidx.compose.ui.graphics.Shape
