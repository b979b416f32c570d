/*
 * PickerViewModel holds the state of the wallet accounts being picked from, along with the
 * selected account. PickerLaunchBlock fetches consumers/payment_details on Dispatchers.IO with the
 * secret and puts the parsed accounts into the state's input. PickerJob posts the selected account
 * to the session and returns the API's answer.
 */
package picker

import execution.PaneState
import execution.StatefulViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import navcontrol.Navigator
import repository.PaymentsRepository

/**
 * Picking one of the accounts saved to the wallet of the consumer session [secret] for the session [sessionId]; its
 * state's input is the accounts found, its value the session the one submitted was connected to.
 */
class PickerViewModel(val navigator: Navigator, val repository: PaymentsRepository, val sessionId: String, val secret: String?) :
    StatefulViewModel(PaneState(emptyList<K6.ConnectedAccount>())) {
    /**
     * It starts as null and must be set before PickerJob runs.
     */
    var selected: String? = null

    companion object {
        /** Connecting another account starts at the banks. */
        const val ROUTE = "institution_picker"
    }
}

/** Loads the wallet's accounts (or what failed, into the state's error). */
class PickerLaunchBlock(val viewModel: PickerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On any failure the state gets the exception as its error, and the block returns without
        // changing input.
        val found = runCatching {
            withContext(Dispatchers.IO) {
                // A null secret is sent empty. A response without a "data" array makes
                // getJSONArray throw, and that exception becomes the state's error.
                viewModel.repository.call("GET", "consumers/payment_details", mapOf("secret" to viewModel.secret.orEmpty())).getJSONArray("data")
            }
        }.getOrElse { return viewModel.state.update { state -> (state as PaneState).copy(error = it) } }
        viewModel.state.update { (it as PaneState).copy(input = List(found.length()) { i -> K6.ConnectedAccount.of(found.getJSONObject(i)) }) }
    }
}

/** Connects the selected account to the session: the session as the API answers. */
class PickerJob(val viewModel: PickerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // With nothing selected, this throws IllegalStateException before any request is made.
        val account = checkNotNull(viewModel.selected) { "No account selected" }
        return withContext(Dispatchers.IO) {
            // The selected id is sent under "accounts" as a single value.
            viewModel.repository.call("POST", "financial_connections_sessions/${viewModel.sessionId}", mapOf("accounts" to account))
        }
    }
}
