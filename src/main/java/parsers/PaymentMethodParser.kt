package parsers

import model.PaymentMethod
import org.json.JSONObject
import payment.model.CardBrand

/** Kind 0: a payment method from its JSON; a card's brand by its code (unknown codes give Unknown). */
class PaymentMethodParser(val kind: Int) {
    fun parse(json: JSONObject): PaymentMethod {
        val card = json.optJSONObject("card")
        val brand = card?.optString("brand")?.let { code -> CardBrand.values().firstOrNull { it.code == code } ?: CardBrand.Unknown }
        return PaymentMethod(json.getString("id"), json.optString("type", null), json.optString("customer", null), brand, card?.optString("last4", null))
    }
}
