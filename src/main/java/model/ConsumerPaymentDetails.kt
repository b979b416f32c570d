/*
 * Models a saved card and builds it from API JSON, with a default for every card field that is
 * missing.
 */
package model

import java.util.Calendar
import org.json.JSONObject
import payment.model.CardBrand
import payment.model.PaymentMethodUtils

/** A card saved to the consumer's account: its id, brand, last digits and expiry, and whether it is the default. */
data class ConsumerPaymentDetails(val id: String, val brand: CardBrand, val last4: String, val expMonth: Int, val expYear: Int, val isDefault: Boolean) {
    /** Expired once its month has passed. */
    fun isExpired(now: Calendar = Calendar.getInstance()) =
        expYear < now.get(Calendar.YEAR) || expYear == now.get(Calendar.YEAR) && expMonth < now.get(Calendar.MONTH) + 1

    companion object {
        /** The brand is detected from the card's number, or taken from its brand code when the number is not given. */
        @JvmStatic
        fun parse(json: JSONObject): ConsumerPaymentDetails {
            val card = json.optJSONObject("card") ?: JSONObject()
            val number = card.optString("number")
            // When there is no number, the "brand" string goes to findByPrefix; otherwise the
            // number itself goes to findByCode.
            val brand = if (number.isEmpty()) PaymentMethodUtils.findByPrefix(card.optString("brand")) else PaymentMethodUtils.findByCode(number)
            // Missing fields default as follows: last4 to the number's last four characters, the
            // expiry parts to 0 and is_default to false. A missing "id" makes getString throw
            // JSONException.
            return ConsumerPaymentDetails(json.getString("id"), brand, card.optString("last4", number.takeLast(4)),
                card.optInt("exp_month"), card.optInt("exp_year"), json.optBoolean("is_default"))
        }
    }
}
