/*
 * IntentClient implements s4_2 for one payment intent. confirm casts the confirmation's params to
 * w2_2 and posts its details id and consumer secret to that intent's confirm path, using the
 * client's publishable key.
 */
package payment.model

import android.os.Parcelable
import diagnostics.ErrorLogger
import kotlinx.parcelize.Parcelize
import network.ApiRequest
import network.NetworkClient
import org.json.JSONObject

/** The client a wallet confirmation goes through; the parcel readers take it with its class name. */
interface s4_2 : Parcelable {
    /** Confirms with the confirmation's params: the API's answer. */
    fun confirm(confirmation: z7.Y_2): JSONObject
}

/**
 * The wallet's client for one payment intent: it confirms the intent with the consumer's saved details on the payments
 * API, through the library's client with the wallet's publishable key.
 */
@Parcelize
data class IntentClient(val intentId: String, val publishableKey: String) : s4_2 {
    override fun confirm(confirmation: z7.Y_2): JSONObject {
        // Params of any other type make this cast throw ClassCastException before any request is
        // made.
        val details = confirmation.params as w2_2
        val params = mapOf("payment_details" to details.detailsId, "secret" to details.consumerSecret)
        // A new NetworkClient and ErrorLogger are made on each call. confirm is not a suspend
        // function, so it returns only once the answer has been read as JSON.
        return NetworkClient(ErrorLogger()).execute(ApiRequest("POST", "payment_intents/$intentId/confirm", params, publishableKey)).json()
    }
}
