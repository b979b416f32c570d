/*
 * Reacts to the outcome of a Financial Connections flow: a completed session becomes a new bank
 * account and a reload selecting it, a cancel resets to idle, and a failure is reported.
 */
package dordevik.bank

import kotlinx.coroutines.flow.update
import navigation.NavigationEvent
import routes.destinationFor
import sheet.FinancialConnectionsCanceled
import sheet.FinancialConnectionsCompleted
import sheet.FinancialConnectionsFailed
import sheet.FinancialConnectionsResult

internal class LoadBankAccountsAction(
    private val result: FinancialConnectionsResult,
    private val viewModel: BankViewModel
) {
    // Handle result coming from financial connections
    suspend operator fun invoke() {
        // The canceled case is matched by equality rather than by type; the other two match by
        // type and receive the smart-cast result.
        when (result) {
            is FinancialConnectionsCompleted -> handleDordeVikSuccessResult(result)
            FinancialConnectionsCanceled -> handleDordeVikCancelledResult()
            is FinancialConnectionsFailed -> handleDordeVikFailedResult(result)
        }
    }

    private suspend fun handleDordeVikSuccessResult(result: FinancialConnectionsCompleted) {
        // first account of the completed session
        val accountId = result.session.accounts.data.firstOrNull()?.id
        // A session with no accounts only returns the launch state to idle: no account is created
        // and no navigation happens.
        if (accountId == null) {
            viewModel.mutableState.update {
                it.copy(
                    dordeVikState = DordeVikIdle
                )
            }
            return
        }

        viewModel.repository
            .createBankAccount(accountId)
            .mapCatching { paymentMethod ->
                viewModel.loadPaymentMethods(paymentMethod.id, true)
            }
            .onFailure { error ->
                viewModel.handleConnectionError(error, "Failed to create/load bank account")
            }
    }

    private fun handleDordeVikCancelledResult() {
        viewModel.mutableState.update {
            it.copy(
                dordeVikState = DordeVikIdle
            )
        }
        // Navigation happens only when the saved list is empty; otherwise the user stays put with
        // an idle launch state.
        if (viewModel.state.value.savedPaymentMethods.isEmpty()) {
            val navigationEvent = NavigationEvent(
                destinationFor(viewModel.repository)
            )
            viewModel.navigate.invoke(navigationEvent)
        }
    }

    private fun handleDordeVikFailedResult(result: FinancialConnectionsFailed) {
        viewModel.handleConnectionError(result.error, "Failed to get Financial Connections result")
    }
}
