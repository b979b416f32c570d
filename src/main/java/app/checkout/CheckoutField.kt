package app.checkout

/** A checkout form field: its value and the error it shows, if any. */
data class CheckoutField(val value: String, val error: String?)
