package payments

import app.api.ApiException
import app.paymentsheet.Completed
import app.paymentsheet.Failed
import app.paymentsheet.PaymentResult
import app.sheet.DispatchingFunction3
import common.RequestOptions
import kotlin.coroutines.Continuation
import model.ConfirmRequest
import model.IntentConfirmation
import paymentsheet.PaymentConfig
import repository.PaymentsRepository

/** Confirms a sheet's intent with the payment method it chose. */
class ConfirmationHandler(val repository: PaymentsRepository) {
    /** confirm as the suspend function the sheets call, through the tree's adapter (its kind 3). */
    @Suppress("UNCHECKED_CAST")
    val confirmation = DispatchingFunction3(3, this, ConfirmationHandler::class.java, "confirm",
        "confirm(Lpayments/ConfirmationHandler;Lmodel/IntentConfirmation;Lpaymentsheet/PaymentConfig;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0, 3) as suspend (IntentConfirmation, PaymentConfig) -> Result<PaymentResult>

    companion object {
        /** Completed, or Failed with the API's error (a declined card); the call runs on the caller's thread. */
        @JvmStatic
        fun confirm(handler: ConfirmationHandler, confirmation: IntentConfirmation, config: PaymentConfig, continuation: Continuation<Any?>): PaymentResult =
            try {
                val request = ConfirmRequest(config.intentId, mapOf("payment_method" to confirmation.paymentMethodId))
                handler.repository.confirm(request, RequestOptions(), continuation)
                Completed
            } catch (e: ApiException) {
                Failed(e)
            }
    }
}
