/*
 * Holds the pieces of the selection state and builds row options for saved payment methods.
 */
package b8

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.StateFlow

/** The selection's state: the mapped state flow, the saved-state handle it is kept in and the current selection. */
class e_2(val state: StateFlow<*>, val savedStateHandle: SavedStateHandle, val selection: Any?)

/** A saved payment method as a row option: its resolved display, the method, and whether the repository is a wallet's. */
data class Option(val display: Any?, val method: t7.w2_2, val wallet: Boolean)

object i_2 {
    /**
     * The mask argument is dropped. c builds the Option from the other three arguments unchanged.
     */
    @JvmStatic
    fun c(display: Any?, method: t7.w2_2, wallet: Boolean, mask: Int) = Option(display, method, wallet)
}
