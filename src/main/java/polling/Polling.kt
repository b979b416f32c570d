/*
 * Polls a payment intent's status through the repository on an IO coroutine until the state leaves
 * Active. The loop starts in init and stops when viewModelScope is cancelled. It turns each answer
 * into a state: succeeded and canceled set both result and state through settle, while a failed
 * payment, an API error or the deadline set only state to Failed. The screen then calls onFailed,
 * which reads timedOut to choose the result, so result stays null until that call.
 */
package polling

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiException
import auth.FlowResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import repository.PaymentsRepository

/**
 * Only Active keeps the polling loop running; every other value ends it.
 */
enum class PollingStatus { Active, Succeeded, Failed, Canceled }

data class PollingUiState(val status: PollingStatus)

/** The payment intent a polling screen waits for, how often it asks the API and for how long. */
@Parcelize
data class PollingArgs(val intentId: String, val publishableKey: String, val intervalMillis: Long = 3_000, val timeoutMillis: Long = 300_000) :
    Parcelable

/**
 * Polls an intent's status while it is processing or waits for an action: succeeded or canceled ends the polling with
 * that result; a failed payment, an error answer from the API, or the time running out, makes the state Failed, and
 * onFailed gives its result.
 */
class PollingModel(private val api: PaymentsRepository, private val args: PollingArgs) : ViewModel() {
    /**
     * The loop reads this before each turn, so any caller that sets a status other than Active
     * also stops polling after the current turn.
     */
    val state = MutableStateFlow(PollingUiState(PollingStatus.Active))
    /**
     * Null until settle or onFailed sets it.
     */
    val result = MutableStateFlow<FlowResult?>(null)
    /**
     * Set only when the deadline has passed; onFailed reads it to choose between TIMED_OUT and
     * FAILED.
     */
    private var timedOut = false

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The deadline is fixed once from the wall clock, so request time counts toward it:
            // with the default 300000 ms timeout and 3000 ms interval, no more than about a
            // hundred requests are made.
            val end = System.currentTimeMillis() + args.timeoutMillis
            while (state.value.status == PollingStatus.Active) {
                // An error answer from the API fails the polling; a failed connection is asked again at the next turn.
                val answer = runCatching { api.call("GET", "payment_intents/${args.intentId}", emptyMap()).getString("status") }
                // Null when the request threw, including when the answer has no status, since
                // JSONObject.getString throws then; such a null falls through to the deadline
                // check and is asked again.
                val status = answer.getOrNull()
                when {
                    // Terminal statuses are checked before the deadline, so a succeeded answer
                    // that arrives after it still succeeds.
                    status == "succeeded" -> settle(PollingStatus.Succeeded, FlowResult.SUCCEEDED)
                    status == "canceled" -> settle(PollingStatus.Canceled, FlowResult.CANCELED)
                    // Failed here leaves result null and timedOut false, so a later onFailed
                    // reports FAILED.
                    status == "requires_payment_method" || answer.exceptionOrNull() is ApiException -> state.value = PollingUiState(PollingStatus.Failed)
                    // Reached only for statuses still in progress or a failure that is not an
                    // ApiException; for example, such an answer at 300001 ms past the start times
                    // out instead of waiting another interval.
                    System.currentTimeMillis() >= end -> {
                        timedOut = true
                        state.value = PollingUiState(PollingStatus.Failed)
                    }
                    else -> delay(args.intervalMillis)
                }
            }
        }
    }

    /**
     * Sets result before state, so an observer that reacts to the new status already finds the
     * result.
     */
    private fun settle(status: PollingStatus, outcome: Int) {
        result.value = FlowResult(args.intentId, outcome)
        state.value = PollingUiState(status)
    }

    /**
     * Example: after the deadline branch it gives TIMED_OUT; after a requires_payment_method
     * answer it gives FAILED. Calling it while still Active also gives FAILED.
     */
    fun onFailed() {
        result.value = FlowResult(args.intentId, if (timedOut) FlowResult.TIMED_OUT else FlowResult.FAILED)
    }
}
