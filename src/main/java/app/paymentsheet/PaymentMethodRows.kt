package app.paymentsheet

/** A saved payment method's row, and whether the list takes input. */
class PaymentMethodRow(val label: String)

class PaymentMethodsState(val isEnabled: Boolean)
