package app.addresselement

import app.paymentsheet.Address

/** The address a host gives to fill the address form: name, address, phone and the state of its checkbox. */
data class AddressDetails(val name: String?, val address: Address?, val phone: String?, val isCheckboxSelected: Boolean)
