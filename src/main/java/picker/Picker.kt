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

/** Picking one of a link session's accounts; its state's input is the accounts found, its value the one submitted. */
class PickerViewModel(val navigator: Navigator, val repository: PaymentsRepository, val sessionId: String) : StatefulViewModel(PaneState(emptyList<String>())) {
    var selected: String? = null

    companion object {
        const val ROUTE = "account_picker"
    }
}

/** Loads the session's accounts. */
class PickerLaunchBlock(val viewModel: PickerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val found = withContext(Dispatchers.IO) {
            viewModel.repository.call("GET", "accounts", mapOf("session" to viewModel.sessionId)).getJSONArray("data")
        }
        viewModel.state.update { (it as PaneState).copy(input = List(found.length()) { i -> found.getJSONObject(i).getString("id") }) }
    }
}

/** Submits the selected account to the session: the session as the API answers. */
class PickerJob(val viewModel: PickerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val account = checkNotNull(viewModel.selected) { "No account selected" }
        return withContext(Dispatchers.IO) {
            viewModel.repository.call("POST", "link_account_sessions/${viewModel.sessionId}", mapOf("account" to account))
        }
    }
}
