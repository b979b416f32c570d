package app.address

import app.addresselement.AddressPrefill

/** The address element's screen: the caller's prefill, and whether its sheet shows. */
data class AddressState(val prefill: AddressPrefill, val visible: Boolean = true)
