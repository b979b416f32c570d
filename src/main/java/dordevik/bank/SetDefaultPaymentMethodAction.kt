/*
 * Marks a saved payment source as default through the repository and, on success, mirrors that in
 * local state so only the matching entry carries the default flag; failures go to the payment
 * method error handler.
 */
package dordevik.bank

import kotlinx.coroutines.flow.update
import payments.BankAccountSource
import payments.CardSource
import payments.PassthroughSource
import payments.PaymentMethodUpdateParams
import payment.model.PaymentSourceBase

internal class SetDefaultPaymentMethodAction(
    private val viewModel: BankViewModel,
    private val paymentMethod: PaymentSourceBase
) {
    suspend operator fun invoke() {
        viewModel.repository.updatePaymentMethod(
            PaymentMethodUpdateParams(
                paymentMethod.id,
                true,
                null
            ),
            null
        ).onFailure { error ->
            viewModel.handlePaymentMethodError(error, "Failed to set payment method as default")
        }.onSuccess {
            viewModel.mutableState.update { prevState ->
                prevState.copy(
                    savedPaymentMethods = prevState.savedPaymentMethods.map {
                        // Bank accounts and cards get isDefault recomputed by id comparison, so
                        // the previous default turns false; passthrough sources stay unchanged.
                        // For example, with A default and B not, choosing B yields A false and B
                        // true.
                        when (it) {
                            is BankAccountSource -> it.copy(
                                isDefault = paymentMethod.id == it.id
                            )
                            is CardSource -> it.copy(
                                isDefault = paymentMethod.id == it.id
                            )
                            is PassthroughSource -> it
                        }
                    },
                    savedPaymentMethodState = null
                )
            }
        }
    }
}
