/*
 * Holds how the bank-connection sheet ended. SheetViewModel keeps the close reason in a state flow
 * that starts at null, and SheetResults.finish writes the given reason into that flow.
 */
package app.dordevik

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Why the bank-connection sheet closes. */
enum class CloseReason { Completed, Canceled }

/** The sheet's top bar as the state describes it. */
class DordeVikState(val enabled: Boolean, val appearance: Any?, val visible: Boolean)

/** The bank-connection sheet's view model: the reason it closed with, once it did, and its result. */
class SheetViewModel : ViewModel() {
    /**
     * This stays null while the sheet is open. Each finish call replaces the value, so the last
     * reason given is the one collectors see.
     */
    val closed = MutableStateFlow<CloseReason?>(null)
    var result = u6.b_2(null)
}

object SheetResults {
    /** finish$default: closes the sheet with the reason (the mask defaults the result's other fields). */
    @JvmStatic
    fun finish(viewModel: SheetViewModel, reason: CloseReason, mask: Int) {
        viewModel.closed.value = reason
    }
}
