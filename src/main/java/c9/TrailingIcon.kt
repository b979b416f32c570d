/*
 * Describes a field's trailing icon and the two wrappers an address callback receives. With mask 2
 * set, the secondary constructor turns an isTintable of false into true. With mask 0, the given
 * value is kept.
 */
package c9

import app.addresselement.AddressDetails

/** A field's trailing icon: its drawable, whether it is tinted, and what a click on it does. */
class TrailingIcon(@JvmField val icon: Int, @JvmField val isTintable: Boolean = true, @JvmField val onClick: () -> Unit) {
    /** The callers' shape: a set mask bit 2 leaves the tint at its default. */
    constructor(icon: Int, isTintable: Boolean, onClick: () -> Unit, mask: Int) : this(icon, mask and 2 != 0 || isTintable, onClick)
}

/** What the address element's callback gets for an address that came back as c8.l (v_2) or c8.k_2 (w_2). */
data class v_2(val details: AddressDetails)

data class w_2(val details: AddressDetails)
