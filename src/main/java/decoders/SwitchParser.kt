/*
 * Reads payment methods and setup intents from JSON objects.
 */
package decoders

import com.bumptech.glide.e_2
import model.PaymentMethod
import org.json.JSONObject
import payment.model.PaymentMethodUtils
import session.IntentModel

/** JSON parsers in one class, picked by kind: 0 reads payment methods, 2 setup intents. */
class SwitchParser(@JvmField val kind: Int) {
    /**
     * Null for a missing object or one without an id; a card's brand is looked up by its code; a bank account gives its
     * bank; either gives its last four digits.
     */
    fun parsePaymentMethod(json: JSONObject?): PaymentMethod? {
        // The json!! below is reached only once an id has been read from json.
        val id = e_2.stringOrNull(json, "id") ?: return null
        val card = json!!.optJSONObject("card")
        val bank = json.optJSONObject("us_bank_account")
        // The brand is looked up only when a card object exists. last4 comes from card when
        // present, otherwise from us_bank_account; with {"card":{"last4":"4242"}} it is 4242.
        return PaymentMethod(id, e_2.stringOrNull(json, "type"), e_2.stringOrNull(json, "customer"),
            card?.let { PaymentMethodUtils.findByPrefix(e_2.stringOrNull(it, "brand")) }, e_2.stringOrNull(card ?: bank, "last4"), e_2.stringOrNull(bank, "bank_name"))
    }

    fun parseSetupIntent(json: JSONObject): IntentModel? = IntentModel.parse(json, true)
}
