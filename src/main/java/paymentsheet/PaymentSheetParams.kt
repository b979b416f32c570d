package paymentsheet

/** The saved payment methods list's parameters: what a tap on the method at an index does. */
class PaymentSheetParams(val onSelect: (Int) -> Unit)
