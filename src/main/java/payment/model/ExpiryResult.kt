/*
 * The companion's parse turns a wallet's payment data JSON into a ParsedPaymentMethod. The payer's
 * name, phone and address come from the billing address, and the email comes from the top level.
 * The token text becomes a BillingJson holding the token's id. When the token has a card, it also
 * gets an ExtraJson whose NextAction keeps the tokenization method.
 */
package payment.model

import com.bumptech.glide.e_2
import org.json.JSONObject

/** The outcome of checking a card's expiry date; ValidatedExpiry is the valid one. */
abstract class ExpiryResult {
    companion object {
        /**
         * Reads a wallet's payment data: the e-mail, the billing address with its name and phone
         * under paymentMethodData.info, and the card token, a JSON text under tokenizationData.
         */
        @JvmStatic
        fun parse(json: JSONObject): ParsedPaymentMethod {
            // optJSONObject gives null for a missing or non-object value, so the safe-call chains
            // below stop at null instead of throwing.
            val data = json.optJSONObject("paymentMethodData")
            val billing = data?.optJSONObject("info")?.optJSONObject("billingAddress")
            // The token arrives as JSON text and is parsed a second time. Text that is not a JSON
            // object makes the JSONObject constructor throw JSONException.
            val token = e_2.stringOrNull(data?.optJSONObject("tokenizationData"), "token")?.let { JSONObject(it) }
            val address = billing?.let {
                Address(e_2.stringOrNull(it, "locality"), e_2.stringOrNull(it, "countryCode"), e_2.stringOrNull(it, "address1"), e_2.stringOrNull(it, "address2"),
                    e_2.stringOrNull(it, "postalCode"), e_2.stringOrNull(it, "administrativeArea"))
            }
            // An ExtraJson is made only when the token has a card object, and its method may still
            // be absent.
            val card = token?.optJSONObject("card")?.let { ExtraJson(e_2.stringOrNull(it, "tokenization_method")?.let(::NextAction)) }
            // name and phone are read from billingAddress itself, while email is read from the
            // root object.
            return ParsedPaymentMethod(e_2.stringOrNull(billing, "name"), e_2.stringOrNull(billing, "phoneNumber"), address, e_2.stringOrNull(json, "email"),
                token?.let { BillingJson(e_2.stringOrNull(it, "id"), card) })
        }
    }
}

/** A wallet's payment data: the payer and the card token (billing). */
class ParsedPaymentMethod(
    @JvmField val name: String?, @JvmField val phone: String?, @JvmField val address: Address?, @JvmField val email: String?,
    @JvmField val billing: BillingJson?,
)

/** A card token: its id (name) and its card (extra). */
class BillingJson(@JvmField val name: String?, @JvmField val extra: ExtraJson?)

class ExtraJson(@JvmField val nextAction: NextAction?)

/** How a card token was made, named as the API names it. */
class NextAction(private val method: String) {
    /**
     * Returns the method string exactly as it was read.
     */
    override fun toString() = method
}
