/*
 * Exercises AppResourceHelper.getErrorMessage on payment and setup intents in different statuses,
 * with and without an attached IntentError, and also the attestation failure mapping and the JSON
 * form of 3-D Secure message extensions. Each intent is built by hand, so the chosen text depends
 * only on the status, the payment method type, the error's code and decline code, the pending
 * action and the second argument to getErrorMessage. Robolectric supplies the application whose
 * resources hold the texts.
 */
package app.resources

import org.robolectric.RuntimeEnvironment
import app.api.ApiError
import app.api.ApiException
import app.attestation.AttestationError
import app.attestation.AttestationErrorType
import app.attestation.AttestationFailedException
import app.paymentsheet.PaymentSheetOptions
import app.threeds.MessageExtension
import app.util.messageExtensionsToJson
import app.util.toAttestationFailure
import com.stripe.android.model.`StripeIntent$Status` as Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.methods.PaymentMethod
import payment.model.PaymentMethodType
import payments.AuthenticationAction
import payments.IntentError
import payments.PaymentIntent
import payments.SetupIntent

/** The texts for failed intents, the attestation failure and 3-D Secure message extensions. */
@RunWith(RobolectricTestRunner::class)
class ErrorTextTest {
    /**
     * The helper reads its strings from the Robolectric application.
     */
    private val helper = AppResourceHelper(RuntimeEnvironment.getApplication(), 5)
    private val card = PaymentMethod { PaymentMethodType.Card }
    private val voucher = PaymentMethod { PaymentMethodType.Oxxo }
    /**
     * The shared fallback text expected for authentication failures and for a card left in
     * requires_action with no action.
     */
    private val generic = "We could not authenticate your payment method. Choose a different payment method and try again."

    private fun payment(status: Status, method: PaymentMethod?, error: IntentError? = null, action: AuthenticationAction? = null) =
        PaymentIntent("pi_1", status, method, action, error)

    @Test
    fun aFailedPaymentIntentGetsTheTextForItsError() {
        // A card in requires_action with neither an error nor a next action gets the generic
        // authentication text.
        assertEquals(generic, helper.getErrorMessage(payment(Status.RequiresAction, card), 0))
        // An authentication failure code maps to the generic text, and the error's own message is
        // ignored.
        assertEquals(generic, helper.getErrorMessage(payment(Status.RequiresPaymentMethod, card, IntentError("payment_intent_authentication_failure", null, "x")), 0))
        // For card_declined, the decline code picks the text: generic_decline gives the plain
        // decline sentence rather than the server's message.
        assertEquals("Your card was declined.", helper.getErrorMessage(payment(Status.RequiresPaymentMethod, card, IntentError("card_declined", "generic_decline", "Declined")), 0))
        assertEquals("Your card has expired.", helper.getErrorMessage(payment(Status.RequiresPaymentMethod, card, IntentError("card_declined", "expired_card", null)), 0))
        // An unrecognised code falls back to the error's own message, which is passed through
        // unchanged.
        assertEquals("Try another bank.", helper.getErrorMessage(payment(Status.RequiresPaymentMethod, card, IntentError("bank_error", null, "Try another bank.")), 0))
        // A second argument of 4 yields the timeout text even though the intent succeeded.
        assertEquals("The payment timed out. Try again.", helper.getErrorMessage(payment(Status.Succeeded, card), 4))
    }

    @Test
    fun nothingShowsForIntentsThatDidNotFail() {
        assertNull(helper.getErrorMessage(payment(Status.Succeeded, card), 0))
        // requires_payment_method with no error attached gives null, so the status alone is not
        // treated as a failure.
        assertNull(helper.getErrorMessage(payment(Status.RequiresPaymentMethod, card), 0))
        // A voucher waits in requires_action: no error of its own, no text.
        assertNull(helper.getErrorMessage(payment(Status.RequiresAction, voucher), 0))
        // A card waiting on 3-D Secure 1 authentication shows nothing either.
        assertNull(helper.getErrorMessage(payment(Status.RequiresAction, card, action = AuthenticationAction("https://example.test/3ds")), 0))
    }

    @Test
    fun aFailedSetupIntentGetsTheTextForItsError() {
        // Setup intents follow the same rules: setup_intent_authentication_failure maps to the
        // generic text.
        val failed = SetupIntent("seti_1", Status.RequiresPaymentMethod, card, null, IntentError("setup_intent_authentication_failure", null, "x"))
        assertEquals(generic, helper.getErrorMessage(failed, 0))
        val wrongCode = SetupIntent("seti_2", Status.RequiresPaymentMethod, card, null, IntentError("incorrect_cvc", null, "CVC"))
        // incorrect_cvc gets its own text instead of the server's message.
        assertEquals("Your card's security code is incorrect.", helper.getErrorMessage(wrongCode, 0))
    }

    @Test
    fun attestationFailuresKeepTheirKindAndCause() {
        val options = PaymentSheetOptions()
        // A 400 whose API error code is link_failed_to_attest_request becomes an
        // AttestationFailedException of the backend verdict kind. It keeps the server's message,
        // the original exception as its cause and the options passed in.
        val rejected = ApiException(400, ApiError("link_failed_to_attest_request", "Attestation rejected"))
        val mapped = rejected.toAttestationFailure(options) as AttestationFailedException
        assertEquals(AttestationErrorType.BACKEND_VERDICT_FAILED, mapped.errorType)
        assertEquals("Attestation rejected", mapped.message)
        assertSame(rejected, mapped.cause)
        assertSame(options, mapped.options)
        // A device-side AttestationError with no message keeps its own type and gets a default
        // message.
        val device = AttestationError(AttestationErrorType.TOKEN_FAILED, null)
        val fromDevice = device.toAttestationFailure(options) as AttestationFailedException
        assertEquals(AttestationErrorType.TOKEN_FAILED to "An unknown error occurred", fromDevice.errorType to fromDevice.message)
        val other = ApiException(402, ApiError("card_declined", "Declined"))
        // Any other API error comes back as the same instance, unwrapped.
        assertSame(other, other.toAttestationFailure(options))
    }

    @Test
    fun messageExtensionsBecomeAJsonArray() {
        // Each extension becomes one object with name, id, criticalityIndicator and data. An empty
        // list gives an empty array, and null gives null rather than an empty array.
        val json = messageExtensionsToJson(listOf(MessageExtension("ext", "A1", true, mapOf("k" to "v"))))!!
        assertEquals("""[{"name":"ext","id":"A1","criticalityIndicator":true,"data":{"k":"v"}}]""", json.toString())
        assertEquals("[]", messageExtensionsToJson(emptyList())!!.toString())
        assertNull(messageExtensionsToJson(null))
    }
}
