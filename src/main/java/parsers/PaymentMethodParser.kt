/*
 * Delegates to SwitchParser(0) and turns a null result into a NullPointerException through !!.
 */
package parsers

import decoders.SwitchParser
import model.PaymentMethod
import org.json.JSONObject

/** Kind 0: a payment method from its JSON, as SwitchParser reads one; JSON without an id fails. */
class PaymentMethodParser(val kind: Int) {
    fun parse(json: JSONObject): PaymentMethod = SwitchParser(0).parsePaymentMethod(json)!!
}
