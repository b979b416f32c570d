/*
 * Lets a user enter a bank account by hand. The view model keeps three text fields as live data,
 * all starting empty. The block validates them, creates the account, then attaches it to the
 * session.
 */
package manualentry

import androidx.lifecycle.MutableLiveData
import execution.PaneState
import execution.StatefulViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.PaymentsRepository

/** Entering a bank account by hand for the session (the state's input): its routing number and its account number, typed twice. */
class ManualEntryViewModel(val repository: PaymentsRepository, sessionId: String) : StatefulViewModel(PaneState(sessionId)) {
    val routingNumber = MutableLiveData("")
    val accountNumber = MutableLiveData("")
    val accountNumberConfirm = MutableLiveData("")
}

/** Checks the entry (a routing number of nine digits, the account number typed the same twice), then connects the account to the session. */
class ManualEntryBlock(val viewModel: ManualEntryViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val routing = viewModel.routingNumber.value.orEmpty()
        val account = viewModel.accountNumber.value.orEmpty()
        // require throws IllegalArgumentException with its message, so a bad entry stops before
        // any request; e.g. "12345678" fails and "110000000" passes.
        require(routing.length == 9 && routing.all(Char::isDigit)) { "The routing number must have 9 digits" }
        require(account.isNotEmpty() && account.all(Char::isDigit)) { "The account number must be digits" }
        // A null confirmation never equals the non-empty account number, so it fails as well.
        require(account == viewModel.accountNumberConfirm.value) { "The account numbers do not match" }
        val session = (viewModel.state.value as PaneState).input as String
        return withContext(Dispatchers.IO) {
            // The account must exist first, because its response id is what the second call
            // attaches; for example, last4 of "000123456789" is "6789".
            viewModel.repository.call("POST", "accounts", mapOf("name" to "Bank account", "last4" to account.takeLast(4), "routing_number" to routing,
                "account_number" to account)).also { viewModel.repository.call("POST", "financial_connections_sessions/$session", mapOf("accounts" to it.getString("id"))) }
        }
    }
}
