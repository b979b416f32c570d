package app.paymentsheet

/** A saved payment method as a row shows it. */
data class SheetItem(val id: String, val label: String)
