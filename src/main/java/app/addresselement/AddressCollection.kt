/*
 * Handles collected address details: a clear action for the search field, a flow holding the
 * latest details, and conversion to the host's AddressDetails.
 */
package app.addresselement

import kotlinx.coroutines.flow.MutableStateFlow

/** No-argument lambdas picked by kind; kind 0 clears the text of an address search field (c8.j0_2). */
class ClearTextAction(val kind: Int, val target: Any?) : () -> Unit {
    /**
     * Every kind clears the text. target must be a c8.j0_2, or the cast throws ClassCastException.
     */
    override fun invoke() {
        (target as c8.j0_2).text.value = ""
    }
}

/** The address element's collected details and the callback told of each address that comes back. */
class CollectedAddress(@JvmField val onAddress: ((Any) -> Unit)?) {
    /**
     * Null until the first details arrive.
     */
    val details = MutableStateFlow<c8.b_2?>(null)
}

object AddressDetailsFactory {
    /** The collected details as the host gets them; an unset checkbox counts as unchecked. */
    @JvmStatic
    fun of(details: c8.b_2, unused: Any?) = AddressDetails(details.name, details.address, details.phone, details.checkboxChecked ?: false)
}
