/*
 * PaymentMethodViewModel keeps the config, the repository, a ConfirmationHandler over that same
 * repository, and a state flow. PayBlock is the coroutine body of paying. It marks the state as
 * processing, then on Dispatchers.IO it creates the payment method and confirms the intent with
 * it. Finally it writes the result back into the state, with any thrown error recorded as Failed.
 */
package paymentmethod

import androidx.lifecycle.ViewModel
import app.paymentsheet.Failed
import app.paymentsheet.PaymentResult
import diagnostics.ErrorLogger
import execution.masked
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import model.IntentConfirmation
import payment.model.CreateParams
import payments.ConfirmationHandler
import paymentsheet.PaymentConfig
import repository.PaymentsRepository

/** Paying with a new payment method: a form gives its create params; paying creates it, then confirms with it. */
class PaymentMethodViewModel(val config: PaymentConfig, val repository: PaymentsRepository, val logger: ErrorLogger) : ViewModel() {
    val handler = ConfirmationHandler(repository)
    /**
     * The flow is typed Any?, so every update casts its value to PaymentMethodState, and any other
     * value would throw ClassCastException.
     */
    val state = MutableStateFlow<Any?>(PaymentMethodState(null, false, null, null))
}

/**
 * The state of paying with a new payment method. The copy mask CallbackDispatcher gives (111) addresses seven positions:
 * the create params are at 0, the error message at 1, the result at 2 and processing at 4; a set bit keeps the value.
 */
data class PaymentMethodState(val createParams: CreateParams?, val processing: Boolean, val errorMessage: String?, val result: PaymentResult?) {
    companion object {
        /**
         * CallbackDispatcher's 111 is binary 1101111. Of positions 0, 1, 2 and 4, only bit 4 is
         * clear, so only processing is taken from the arguments.
         */
        @JvmStatic
        fun copyOf(state: PaymentMethodState, createParams: CreateParams?, processing: Boolean, errorMessage: String?, result: PaymentResult?, mask: Int) =
            PaymentMethodState(
                masked(mask, 0, state.createParams, createParams), masked(mask, 4, state.processing, processing),
                masked(mask, 1, state.errorMessage, errorMessage), masked(mask, 2, state.result, result),
            )
    }
}

/**
 * Pays with the createParams it was given, not with the ones held in the state.
 */
class PayBlock(val viewModel: PaymentMethodViewModel, val createParams: CreateParams, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clears the last error as processing starts, so a stale message does not remain through
        // the new attempt.
        viewModel.state.update { (it as PaymentMethodState).copy(processing = true, errorMessage = null) }
        val result = withContext(Dispatchers.IO) {
            runCatching {
                val id = viewModel.repository.createPaymentMethod(createParams)
                // The id that createPaymentMethod returns is what gets confirmed. getOrThrow
                // rethrows a failed confirmation, and the getOrElse after runCatching then turns
                // it into Failed.
                viewModel.handler.confirmation(IntentConfirmation(id), viewModel.config).getOrThrow()
            }
        }.getOrElse { Failed(it) }
        // errorMessage is set only for Failed. A requires_action outcome, for example, gives "The
        // payment needs an action: " followed by its type, and Completed clears the message.
        viewModel.state.update { (it as PaymentMethodState).copy(processing = false, errorMessage = (result as? Failed)?.error?.message, result = result) }
    }
}
