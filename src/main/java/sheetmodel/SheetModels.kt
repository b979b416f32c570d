/*
 * View models and helpers behind the payment sheet's buy button. The selection model tracks a
 * choice and a finished flag. The checkout model adds server metadata and records every checkout
 * with its source. When a saved card needs its CVC again, launch stores the method together with a
 * CheckoutCallback. Invoking that callback checks out the current selection as a bottom-buy
 * checkout. Navigation exposes the current screen through a lambda that is read on demand.
 */
package sheetmodel

import choices.PaymentChoice
import kotlinx.coroutines.flow.MutableStateFlow
import metadata.PaymentMetadata
import model.PaymentMethod
import org.json.JSONObject

enum class SheetLayout { Horizontal, Vertical }

enum class CheckoutSource { SheetBottomBuy, SheetTopWallet }

class SheetConfig(val layout: SheetLayout)

/** The sheet's settings: the host's payment-method options by type. */
class SheetSettings(val options: Map<String, Any?>)

/** The screen the sheet shows now. */
class NavigationHandler(val state: State) {
    class State(val currentScreen: () -> Any?)
}

/** Collects a saved card's CVC again when the intent asks for it; the callback checks out once it is entered. */
class RecollectionHandler {
    var pending: Pair<PaymentMethod, CheckoutCallback>? = null
        private set

    /**
     * True only for card methods, and only when the intent's require_cvc_recollection flag is true
     * or the card option equals that string. optBoolean gives false for a missing key. For
     * example, a card with options card set to require_cvc_recollection gives true even if the
     * intent has no flag.
     */
    fun shouldRecollect(intent: JSONObject, paymentMethod: PaymentMethod, options: Map<String, Any?>) =
        paymentMethod.type == "card" && (intent.optBoolean("require_cvc_recollection") || options["card"] == "require_cvc_recollection")

    /**
     * Replaces any earlier pending pair, and nothing shown clears it.
     */
    fun launch(paymentMethod: PaymentMethod, callback: CheckoutCallback) {
        pending = paymentMethod to callback
    }
}

/** A sheet's selection; finish closes it. */
open class SelectionViewModel : androidx.lifecycle.ViewModel() {
    val selection = MutableStateFlow<PaymentChoice?>(null)
    var finished = false
        private set

    fun finish() {
        finished = true
    }
}

/** The payment sheet as its buy button sees it: what is selected, what the server said, and the checkouts it started. */
class CheckoutViewModel(val config: SheetConfig, val settings: SheetSettings, val recollectionHandler: RecollectionHandler, val navigationHandler: NavigationHandler) :
    SelectionViewModel() {
    val metadata = MutableStateFlow<PaymentMetadata?>(null)
    val checkouts = ArrayList<Pair<PaymentChoice?, CheckoutSource>>()

    /**
     * Appends every call in order, duplicates and null selections included.
     */
    fun checkout(selection: PaymentChoice?, source: CheckoutSource) {
        checkouts.add(selection to source)
    }
}

/** Kind 2: the CVC was recollected, so the checkout of the selection goes ahead. */
class CheckoutCallback(val viewModel: CheckoutViewModel, val kind: Int) : (String) -> Unit {
    /**
     * The entered cvc is not passed on. The selection is read when the callback runs, not when it
     * was created.
     */
    override fun invoke(cvc: String) = viewModel.checkout(viewModel.selection.value, CheckoutSource.SheetBottomBuy)
}
