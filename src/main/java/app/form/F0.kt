package app.form

import kotlinx.coroutines.flow.MutableStateFlow

/** A form element and its field's controller (c): w gives the field's text, j.n sets it. */
class F0(@JvmField val c: Controller?) {
    class Controller {
        val text = MutableStateFlow<String?>(null)

        @JvmField
        val j = Editor()

        fun w() = text.value

        inner class Editor {
            fun n(value: String) {
                text.value = value
            }
        }
    }
}
