/*
 * Declares a marker for a selection sheet's result and a builder of a form's field names.
 */
package support

import formhost.FormHost
import metadata.PaymentMetadata

/** What a payment-method selection sheet answers (its callbacks take it as given). */
interface SelectionResult

/** Makes a form for the host's payment-method type: the fields the intent asks for. */
object FormControllers {
    /**
     * Every form starts with name and email. A card form type gives five fields: name, email,
     * number, expiry, cvc. Any other type gives only name and email.
     */
    fun create(host: FormHost, data: PaymentMetadata): List<String> =
        listOf("name", "email") + if (host.formType == "card") listOf("number", "expiry", "cvc") else emptyList()
}
