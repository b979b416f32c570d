/*
 * Flow-backed form state for a checkbox, and for a form's toggle and terms checkbox.
 */
package form

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A checkbox element of a form. */
class CheckboxElement(initial: Boolean) {
    val checked = MutableStateFlow(initial)
}

/** A form's toggle (save for future use) and its checkbox (terms accepted). */
class FormController {
    /**
     * Typed as read-only, and nothing in this class changes it from false.
     */
    val toggleState: StateFlow<Boolean> = MutableStateFlow(false)
    val checkedState = MutableStateFlow(false)
}
