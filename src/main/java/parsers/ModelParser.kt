/*
 * Lets each parser turn a server JSON object into payment-method metadata, or into null.
 */
package parsers

import model.PaymentMethodMetadata
import org.json.JSONObject

/** Parses one server JSON object into a model; null when the object is not one. */
interface ModelParser {
    fun parse(paymentMethods: JSONObject): PaymentMethodMetadata?
}
