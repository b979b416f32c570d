/*
 * Hands a saved payment source to the view model: applyPaymentMethod when setDefault is true,
 * otherwise only choosePaymentMethod.
 */
package dordevik.bank

import payment.model.PaymentSourceBase

internal class ApplyPaymentMethodAction(
    private val setDefault: Boolean,
    private val viewModel: BankViewModel,
    private val paymentMethod: PaymentSourceBase
) {

    suspend operator fun invoke() {
        if (setDefault) {
            viewModel.applyPaymentMethod(paymentMethod)
        } else {
            viewModel.choosePaymentMethod(paymentMethod)
        }
    }
}
