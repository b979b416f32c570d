/*
 * Parses a payment or setup intent from its JSON. parse checks the id and the object kind, reads
 * the scalar fields, and hands them to withTypes, which adds the type lists and country from the
 * same JSON. A JSON that fails the checks gives null, never a partial model.
 */
package session

import com.bumptech.glide.e_2
import com.stripe.android.model.`StripeIntent$Status`
import org.json.JSONObject
import parsers.JsonArrays
import payment.model.PaymentMethodUtils

/** A payment or setup intent as the session reports it, with the payment method types it offers. */
data class IntentModel(
    val id: String,
    val isSetup: Boolean,
    val clientSecret: String?,
    val status: `StripeIntent$Status`?,
    val amount: Long?,
    val currency: String?,
    val paymentMethodTypes: List<String>,
    val unactivatedPaymentMethodTypes: List<String>,
    val linkFundingSources: List<String>,
    val countryCode: String?,
    val isLiveMode: Boolean,
    val created: Long,
) {
    companion object {
        /** An intent the server made: null unless the JSON is an object of the expected kind with an id. */
        fun parse(json: JSONObject, setup: Boolean): IntentModel? {
            val id = e_2.stringOrNull(json, "id")
            // The kind must match the flag: with setup true, an object of "payment_intent" gives
            // null, and so does a missing id.
            if (id == null || e_2.stringOrNull(json, "object") != if (setup) "setup_intent" else "payment_intent") {
                return null
            }
            // A missing status stays null; present values are matched by findStatus.
            val status = e_2.stringOrNull(json, "status")?.let { PaymentMethodUtils.findStatus(it) }
            // has keeps an absent amount null, where optLong alone would give 0.
            val amount = if (json.has("amount")) json.optLong("amount") else null
            // A missing livemode reads as false and a missing created as 0.
            return withTypes(json, id, setup, e_2.stringOrNull(json, "client_secret"), status, amount, e_2.stringOrNull(json, "currency"),
                json.optBoolean("livemode"), json.optLong("created"))
        }

        /** The intent with the type lists and country the session laid over its JSON. */
        fun withTypes(
            json: JSONObject, id: String, setup: Boolean, clientSecret: String?, status: `StripeIntent$Status`?, amount: Long?,
            currency: String?, isLiveMode: Boolean, created: Long,
        ) = IntentModel(id, setup, clientSecret, status, amount, currency, JsonArrays.toStringList(json.optJSONArray("payment_method_types")),
            JsonArrays.toStringList(json.optJSONArray("unactivated_payment_method_types")),
            JsonArrays.toStringList(json.optJSONArray("link_funding_sources")), e_2.stringOrNull(json, "country_code"), isLiveMode, created)
    }
}
