/*
 * A fun interface, so a lambda can receive the confirmed payment choice.
 */
package callbacks

import choices.PaymentChoice

/** Told the payment choice a sheet confirms. */
fun interface SelectionListener {
    fun onSelection(choice: PaymentChoice)
}
