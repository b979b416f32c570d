/*
 * Both parsers set the status to requiring a payment method and pass the live-mode flag. The
 * clock's value must be a Long, as MergedFunction returns, or the cast throws.
 */
package intents

import com.stripe.android.model.`StripeIntent$Status`
import org.json.JSONObject
import session.IntentMode
import session.IntentModel
import session.PaymentMode
import session.SetupMode

/**
 * Builds the intent of a deferred session from its configured mode: the session id stands for the
 * intent's id, the clock stamps it, and the types come from the session's JSON.
 */
class IntentArguments(
    private val elementsSessionId: String,
    private val mode: IntentMode,
    private val isLiveMode: Boolean,
    private val timeProvider: () -> Any?,
) {
    fun parsePayment(json: JSONObject): IntentModel {
        // Throws ClassCastException unless the mode is a PaymentMode; its amount and currency are
        // used.
        val payment = mode as PaymentMode
        return IntentModel.withTypes(json, elementsSessionId, false, null, `StripeIntent$Status`.RequiresPaymentMethod,
            payment.amount, payment.currency, isLiveMode, timeProvider() as Long)
    }

    /**
     * Needs a SetupMode; only its currency is passed, with no amount.
     */
    fun parseSetup(json: JSONObject): IntentModel = IntentModel.withTypes(json, elementsSessionId, true, null,
        `StripeIntent$Status`.RequiresPaymentMethod, null, (mode as SetupMode).currency, isLiveMode, timeProvider() as Long)
}
