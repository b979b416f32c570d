/*
 * RefreshBlock posts the user's balance-refresh choice for the view model's account. It stores the
 * API's answer in account, or the failure in error.
 */
package refresh

import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import repository.PaymentsRepository

/** A linked account whose balance the user lets the app refresh or not. */
class RefreshViewModel(val repository: PaymentsRepository, val accountId: String) : ViewModel() {
    /** The account as the API last gave it. */
    val account = MutableStateFlow<JSONObject?>(null)
    /**
     * Set by RefreshBlock on failure and never cleared by it, so an older error stays after a
     * later success.
     */
    val error = MutableStateFlow<Throwable?>(null)
}

class RefreshBlock(val viewModel: RefreshViewModel, val enabled: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // balance_refresh goes as "true" or "false"; on failure, getOrElse returns from invoke, so
        // account keeps its last value.
        viewModel.account.value = runCatching {
            // The repository call runs on the caller's thread, so it is moved to the IO
            // dispatcher.
            withContext(Dispatchers.IO) { viewModel.repository.call("POST", "accounts/${viewModel.accountId}", mapOf("balance_refresh" to enabled.toString())) }
        }.getOrElse { return run { viewModel.error.value = it } }
    }
}
