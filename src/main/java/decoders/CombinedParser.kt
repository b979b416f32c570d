/*
 * Reads payment intents and wallet-backed saved methods from JSON, handing method parsing to
 * SwitchParser.
 */
package decoders

import com.bumptech.glide.e_2
import model.PaymentMethod
import org.json.JSONObject
import session.IntentModel

/**
 * JSON parsers in one class, picked by kind: 29 reads payment intents, SHARED reads
 * saved payment methods that carry wallet payment details.
 */
class CombinedParser(@JvmField val kind: Int) {
    /**
     * Passes false where SwitchParser's setup-intent parser passes true to the same
     * IntentModel.parse.
     */
    fun parsePaymentIntent(json: JSONObject): IntentModel? = IntentModel.parse(json, false)

    /** The method under payment_method with the id of its wallet payment details; null when the method cannot be read. */
    fun parseLinkPaymentMethod(json: JSONObject?): Pair<PaymentMethod, String?>? {
        // A null json or a missing payment_method reaches parsePaymentMethod as null, which
        // returns null.
        val method = SwitchParser(0).parsePaymentMethod(json?.optJSONObject("payment_method")) ?: return null
        return method to e_2.stringOrNull(json?.optJSONObject("link_payment_details"), "id")
    }

    companion object {
        @JvmField
        val SHARED = CombinedParser(0)
    }
}
