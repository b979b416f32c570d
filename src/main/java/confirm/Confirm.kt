/*
 * Holds a setup-intent confirmation's state in a flow and supplies the coroutine that confirms the
 * intent and writes the outcome back.
 */
package confirm

import androidx.lifecycle.ViewModel
import execution.masked
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONObject
import repository.PaymentsRepository

/** Confirming a setup intent after the user agreed in its dialog; a failure offers a retry. */
class ConfirmViewModel(val repository: PaymentsRepository, val setupIntentId: String) : ViewModel() {
    /**
     * Starts with the dialog shown, no error, no retry and no intent.
     */
    val state = MutableStateFlow<Any?>(ConfirmState(true, null, false, null))
}

/**
 * The confirming's state. The copy masks CallbackDispatcher gives (63, 95) address seven positions: the error is at 0,
 * the intent at 1, whether the retry is offered at 5 and whether the dialog shows at 6; a set bit keeps the value.
 */
data class ConfirmState(val dialogShown: Boolean, val error: String?, val retryShown: Boolean, val intent: JSONObject?) {
    companion object {
        /**
         * 63 sets bits 0–5 and 95 sets bits 0–4 and 6, so each mask leaves one used position
         * clear: 6 for 63 and 5 for 95.
         */
        @JvmStatic
        fun copyOf(state: ConfirmState, dialogShown: Boolean, error: String?, retryShown: Boolean, intent: JSONObject?, mask: Int) = ConfirmState(
            masked(mask, 6, state.dialogShown, dialogShown), masked(mask, 0, state.error, error),
            masked(mask, 5, state.retryShown, retryShown), masked(mask, 1, state.intent, intent),
        )
    }
}

class ConfirmBlock(val viewModel: ConfirmViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The call runs on the IO dispatcher; runCatching turns any throw into a failed result
        // instead of ending the coroutine.
        val outcome = withContext(Dispatchers.IO) {
            runCatching { viewModel.repository.call("POST", "setup_intents/${viewModel.setupIntentId}/confirm", emptyMap()) }
        }
        viewModel.state.update {
            val state = it as ConfirmState
            // Success keeps retryShown as it was. A failure keeps the old intent, and a null
            // exception message leaves error null.
            outcome.fold({ intent -> state.copy(intent = intent, error = null) }, { e -> state.copy(error = e.message, retryShown = true) })
        }
    }
}
