/*
 * Deletes a saved payment source through the repository, reloads the list on success or reports
 * the error on failure, and in every outcome clears savedPaymentMethodState.
 */
package dordevik.bank

import kotlinx.coroutines.flow.update
import payment.model.PaymentSourceBase

internal class DeletePaymentMethodAction(
    private val viewModel: BankViewModel,
    private val paymentMethod: PaymentSourceBase
) {
    suspend operator fun invoke() {
        viewModel.repository.deletePaymentMethod(paymentMethod.id).onFailure { error ->
            viewModel.handlePaymentMethodError(error, "Failed to delete payment method")
        }.onSuccess {
            // reload with the selection taken from the current state
            val newSelection = viewModel.state.value.selectedPaymentMethod()
            viewModel.loadPaymentMethods(newSelection?.id, false)
        }
        // Runs after the repository call returns, whether it succeeded or failed.
        viewModel.mutableState.update {
            it.copy(savedPaymentMethodState = null)
        }
    }
}
