/*
 * The field's text lives in one MutableStateFlow inside Controller. Editor is an inner class, so
 * setText writes the same flow that currentText reads, and collectors see each new value.
 */
package app.form

import kotlinx.coroutines.flow.MutableStateFlow

/** A form element and its field's controller: currentText gives the field's text, editor.setText sets it. */
class FieldElement(@JvmField val controller: Controller?) {
    class Controller {
        val text = MutableStateFlow<String?>(null)

        @JvmField
        val editor = Editor()

        fun currentText() = text.value

        inner class Editor {
            fun setText(value: String) {
                text.value = value
            }
        }
    }
}
