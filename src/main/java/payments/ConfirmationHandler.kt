/*
 * ConfirmationHandler confirms the sheet's intent. confirmation wraps the static confirm as a
 * suspend function that takes the confirmation and the config. confirm sends the chosen payment
 * method id to repository.confirm for the config's intent. It then maps the returned intent's
 * status to Completed or to Failed carrying the pending action.
 */
package payments

import app.api.ApiException
import app.paymentsheet.Completed
import app.paymentsheet.Failed
import app.paymentsheet.PaymentResult
import app.sheet.DispatchingFunction3
import com.stripe.android.model.`StripeIntent$Status`
import common.RequestOptions
import kotlin.coroutines.Continuation
import model.ConfirmRequest
import model.IntentConfirmation
import payment.model.PaymentMethodUtils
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
        /**
         * Completed; Failed with the API's error (a declined card), or with the action the confirmed intent waits on when
         * its status is requires_action. The call runs on the caller's thread.
         */
        @JvmStatic
        fun confirm(handler: ConfirmationHandler, confirmation: IntentConfirmation, config: PaymentConfig, continuation: Continuation<Any?>): PaymentResult =
            try {
                // The intent id comes from the config; the confirmation supplies only the payment
                // method id.
                val request = ConfirmRequest(config.intentId, mapOf("payment_method" to confirmation.paymentMethodId))
                val intent = handler.repository.confirm(request, RequestOptions(), continuation)
                // Only a status that findStatus maps to RequiresAction leads to Failed; every
                // other status gives Completed.
                if (PaymentMethodUtils.findStatus(intent.optString("status")) != `StripeIntent$Status`.RequiresAction) Completed
                else intent.optJSONObject("next_action").let {
                    // The redirect comes only from next_action.redirect_to_url.url, whatever the
                    // action's type is.
                    val redirect = it?.optJSONObject("redirect_to_url")?.optString("url")
                    // When next_action is missing, every field but the intent id is null.
                    Failed(NextActionRequired(config.intentId, it?.optString("type"), it?.optString("transaction_id"), redirect))
                }
            } catch (e: ApiException) {
                // Only ApiException becomes Failed here. Any other exception leaves confirm, and
                // PayBlock's runCatching then turns it into Failed.
                Failed(e)
            }
    }
}

/**
 * A confirmed intent's status is requires_action: the intent, the type of the action it waits on, its 3-D Secure
 * transaction, the page a redirect opens.
 */
class NextActionRequired(val intentId: String, val type: String?, val transactionId: String?, val redirectUrl: String?) :
    Exception("The payment needs an action: $type")
