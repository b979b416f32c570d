/*
 * Gives every selectable row an id. A saved method's row answers "saved" whatever its method is.
 */
package app.paymentsheet

import model.PaymentMethod

/** A row of the sheet the customer can select, known by its id. */
abstract class Selection {
    abstract fun id(): String
}

/** A saved payment method's row. */
class SavedSelection(val paymentMethod: PaymentMethod) : Selection() {
    override fun id() = "saved"
}
