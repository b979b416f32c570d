/*
 * Writes a field's focus into the given state on each change; with a null state it does nothing.
 */
package J6

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/** A focus listener (picked by kind; kind 13 keeps whether the field is focused in the state). */
class w_2(private val state: MutableState<Any?>?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(focus: Any?) {
        // focus must be a FocusState, or the cast throws.
        state?.value = (focus as FocusState).isFocused
    }
}
