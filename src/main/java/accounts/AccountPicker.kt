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

/** The accounts of a link session to pick from (null until loaded), those picked, and their submission. */
data class AccountPickerState(val payload: AtomicReference<List<String>?>, val selection: Set<String>, val submitting: Boolean, val submitted: JSONObject?)

class AccountPickerViewModel(val repository: PaymentsRepository, val navigationManager: Navigator, val sessionId: String, val logger: ErrorLogger) :
    StatefulViewModel(AccountPickerState(AtomicReference(null), emptySet(), false, null)) {
    val stateFlow = StateSource(state)

    fun setState(reducer: (AccountPickerState) -> AccountPickerState) = state.update { reducer(it as AccountPickerState) }

    /** Submits the selection to the session. */
    fun submit(updateLocalCache: Boolean, selection: Set<String>) {
        setState { it.copy(selection = selection) }
        ViewModelExecution.execute(this, AccountsSubmitJob(this, null), Callbacks(12))
    }

    companion object {
        @JvmField
        val PANE = Pane.ACCOUNT_PICKER
    }
}

/** Loads the session's accounts into the picker. */
class AccountsSelectedJob(val viewModel: AccountPickerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val found = withContext(Dispatchers.IO) {
            viewModel.repository.call("GET", "accounts", mapOf("session" to viewModel.sessionId)).getJSONArray("data")
        }
        viewModel.setState { it.copy(payload = AtomicReference(List(found.length()) { i -> found.getJSONObject(i).getString("id") })) }
    }
}

/** Attaches the selected accounts to the session: the session as the API answers. */
class AccountsSubmitJob(val viewModel: AccountPickerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = withContext(Dispatchers.IO) {
        val selection = (viewModel.state.value as AccountPickerState).selection
        viewModel.repository.call("POST", "link_account_sessions/${viewModel.sessionId}", mapOf("accounts" to selection.sorted().joinToString(",")))
    }
}
