/*
 * Requests a Link account session, builds a Financial Connections configuration from its client
 * secret and the configured publishable key, and stores it in state as a launch request.
 */
package dordevik.bank

import kotlinx.coroutines.flow.update
import sheet.FinancialConnectionsConfiguration

internal class CreateLinkSessionAction(private val viewModel: BankViewModel) {
    suspend operator fun invoke() {
        viewModel.repository
            .createLinkAccountSession()
            .mapCatching {
                // Built inside mapCatching, so an exception here, including a null publishable
                // key, becomes a failure routed to handleConnectionError.
                FinancialConnectionsConfiguration(
                    it.clientSecret,
                    viewModel.config.publishableKey!!,
                    null
                )
            }
            .onSuccess {
                viewModel.mutableState.update { prevState ->
                    prevState.copy(
                        dordeVikState = DordeVikLaunch(it)
                    )
                }
            }
            .onFailure {
                viewModel.handleConnectionError(it, "Failed to create Link account session")
            }
    }
}
