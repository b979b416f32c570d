/*
 * dismiss copies the current state with visible set to false, so every other field stays as it
 * was.
 */
package app.sheet

import app.address.AddressState
import kotlinx.coroutines.flow.MutableStateFlow

/** Shows and hides the address element's sheet through its state. */
class SheetController(private val state: MutableStateFlow<AddressState>) {
    fun dismiss() {
        state.value = state.value.copy(visible = false)
    }
}
