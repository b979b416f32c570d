package address

/** An address the host gave for the form (name and lines), carried into the form's state. */
data class AddressDetails(val name: String?, val line1: String?)
