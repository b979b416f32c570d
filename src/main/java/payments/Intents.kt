/*
 * IntentBase answers StripeIntentState from four fields: id, status, payment method and action. It
 * returns fixed empty, null or false values for everything else. PaymentIntent and SetupIntent add
 * only their last error.
 */
package payments

import com.stripe.android.model.`StripeIntent$NextActionType`
import com.stripe.android.model.`StripeIntent$Status`
import payment.methods.PaymentMethod
import payment.model.PaymentMethodDetails
import payment.model.StripeIntentState
import payment.model.StripeModel5

/** The 3-D Secure (version 1) authentication an intent waits on: the page the customer completes it on. */
class AuthenticationAction(val url: String) : StripeModel5()

/** An intent's last error as the API reports it. */
data class IntentError(val code: String?, val declineCode: String?, val message: String?)

/** What a confirmed intent carries: its id, status, attached payment method and the action it waits on. */
abstract class IntentBase(
    private val id: String,
    private val status: `StripeIntent$Status`?,
    private val paymentMethod: PaymentMethod?,
    private val action: StripeModel5?,
) : StripeIntentState {
    override fun getId() = id
    override fun getStatus() = status
    override fun getPaymentMethod() = paymentMethod
    override fun getPaymentMethodDetails() = action
    /**
     * A null status gives false here and in isConfirmed.
     */
    override fun isCanceled() = status == `StripeIntent$Status`.Canceled
    /**
     * Processing counts as confirmed alongside Succeeded.
     */
    override fun isConfirmed() = status == `StripeIntent$Status`.Succeeded || status == `StripeIntent$Status`.Processing
    /**
     * From here on, the values are fixed whatever the intent holds: there is no client secret,
     * customer, description, charge or metadata, and live mode is always false.
     */
    override fun isLiveMode() = false
    override fun getClientSecret(): String? = null
    override fun getCustomerId(): String? = null
    override fun getDescription(): String? = null
    override fun getCharges(): List<*> = emptyList<Any>()
    /**
     * The action is reported only by getPaymentMethodDetails; next-action data and type are always
     * null.
     */
    override fun getNextActionData(): PaymentMethodDetails? = null
    override fun getPaymentMethodTypes(): List<*> = emptyList<Any>()
    override fun getUnactivatedTypes(): List<*> = emptyList<Any>()
    override fun getNextActionType(): `StripeIntent$NextActionType`? = null
    override fun getMetadata(): Map<*, *> = emptyMap<Any, Any>()
}

/**
 * currentStatus and attachedPaymentMethod are the same values the base getters return.
 */
class PaymentIntent(
    id: String,
    val currentStatus: `StripeIntent$Status`?,
    val attachedPaymentMethod: PaymentMethod?,
    action: StripeModel5?,
    val lastPaymentError: IntentError?,
) : IntentBase(id, currentStatus, attachedPaymentMethod, action)

/**
 * Works like PaymentIntent, with lastSetupError in place of lastPaymentError.
 */
class SetupIntent(
    id: String,
    status: `StripeIntent$Status`?,
    paymentMethod: PaymentMethod?,
    action: StripeModel5?,
    val lastSetupError: IntentError?,
) : IntentBase(id, status, paymentMethod, action)
