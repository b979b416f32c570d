/*
 * Returns true only when it acts, so the text field never sees that backspace. The digit is read
 * from the StateValue at each key event, and the previous box is cleared through the controller's
 * onValueChanged with empty text.
 */
package app.form

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import focus.FocusController
import runtime.StateValue

/**
 * Key handler of digit box [index]: backspace in an empty box clears the box before it and moves the focus back
 * there. Any other key, or backspace in a box holding a digit, is left to the text field.
 */
class OtpKeyHandler(
    private val index: Int,
    private val focusManager: FocusController,
    private val field: OtpField,
    private val digit: StateValue<String>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Only key-down counts, so one press acts once; box 0 has no box before it.
        if (event.type != KeyEventType.KeyDown || event.key != Key.Backspace || digit.value.isNotEmpty() || index == 0) {
            return false
        }
        field.controller.onValueChanged(index - 1, "")
        focusManager.moveFocus(FocusDirection.Previous)
        return true
    }
}
