package app.addresselement

import kotlinx.coroutines.flow.MutableStateFlow

/** Merged no-argument lambdas; kind 0 clears the text of an address search field (c8.j0_2). */
class W_2(val kind: Int, val target: Any?) : () -> Unit {
    override fun invoke() {
        (target as c8.j0_2).text.value = ""
    }
}

/** The address element's collected details (r) and the callback (m) told of each address that comes back. */
class B0_2(@JvmField val m: ((Any) -> Unit)?) {
    val r = MutableStateFlow<c8.b_2?>(null)
}

object D0_2 {
    /** The collected details as the host gets them; an unset checkbox counts as unchecked. */
    @JvmStatic
    fun o(details: c8.b_2, unused: Any?) = AddressDetails(details.j, details.k, details.l_2, details.m_2 ?: false)
}
