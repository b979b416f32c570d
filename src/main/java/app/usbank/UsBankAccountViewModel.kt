/*
 * Gives the view model a selector that it calls with a payment method type string.
 */
package app.usbank

fun interface PaymentMethodSelector {
    fun select(type: String)
}

class UsBankAccountViewModel(val selector: PaymentMethodSelector)
