/*
 * Drives the account-picker screen. The view model keeps an AccountPickerState in its flow.
 * AccountsSelectedJob fills it with the accounts at the session's bank, and AccountsSubmitJob
 * posts the chosen ids back to the session. Loading makes two API calls in order: it first reads
 * the session's institution, then lists the accounts for it. A failure in either is stored as the
 * state's error rather than thrown. Submitting first writes the selection into state and only then
 * runs the job, which reads the selection from there.
 */
package accounts

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import common.Callbacks
import diagnostics.ErrorLogger
import execution.StatefulViewModel
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import navcontrol.Navigator
import org.json.JSONObject
import pane.ViewModelExecution
import payload.StateSource
import repository.PaymentsRepository

/** The accounts at the session's bank to pick from (null until loaded), those picked, their submission and what failed. */
data class AccountPickerState(val payload: AtomicReference<List<K6.ConnectedAccount>?>, val selection: Set<String>, val submitting: Boolean, val submitted: JSONObject?,
    val error: Throwable? = null)

class AccountPickerViewModel(val repository: PaymentsRepository, val navigationManager: Navigator, val sessionId: String, val logger: ErrorLogger) :
    StatefulViewModel(AccountPickerState(AtomicReference(null), emptySet(), false, null)) {
    val stateFlow = StateSource(state)

    /**
     * The cast holds because the state only ever receives AccountPickerState values. update
     * retries on contention, so a reducer may run more than once and must not have side effects.
     */
    fun setState(reducer: (AccountPickerState) -> AccountPickerState) = state.update { reducer(it as AccountPickerState) }

    /** Submits the selection to the session. */
    fun submit(updateLocalCache: Boolean, selection: Set<String>) {
        // This must come before the job starts, because AccountsSubmitJob reads the selection from
        // state, not from this argument.
        setState { it.copy(selection = selection) }
        ViewModelExecution.execute(this, AccountsSubmitJob(this, null), Callbacks(12))
    }

    companion object {
        @JvmField
        val PANE = Pane.ACCOUNT_PICKER
    }
}

/** Loads the accounts at the bank chosen for the session into the picker. */
class AccountsSelectedJob(val viewModel: AccountPickerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both calls run on the IO dispatcher inside runCatching. On failure the error is stored
        // and the old payload is kept, and the early return skips the update below.
        val found = runCatching {
            withContext(Dispatchers.IO) {
                val bank = viewModel.repository.call("GET", "financial_connections_sessions/${viewModel.sessionId}", emptyMap()).getString("institution")
                viewModel.repository.call("GET", "accounts", mapOf("institution" to bank)).getJSONArray("data")
            }
        }.getOrElse { return viewModel.setState { state -> state.copy(error = it) } }
        // On success the payload holder is replaced with a fresh one and any earlier error is
        // cleared.
        viewModel.setState { it.copy(payload = AtomicReference(List(found.length()) { i -> K6.ConnectedAccount.of(found.getJSONObject(i)) }), error = null) }
    }
}

/** Connects the selected accounts to the session: the session as the API answers. */
class AccountsSubmitJob(val viewModel: AccountPickerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = withContext(Dispatchers.IO) {
        val selection = (viewModel.state.value as AccountPickerState).selection
        // Ids are sorted before joining, so the same set always posts the same string: {b, a} is
        // sent as "a,b". The API's JSON answer is the job's result.
        viewModel.repository.call("POST", "financial_connections_sessions/${viewModel.sessionId}", mapOf("accounts" to selection.sorted().joinToString(",")))
    }
}
