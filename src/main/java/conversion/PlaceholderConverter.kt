/*
 * Maps each placeholder field of a form to the spec that collects it. It weighs the billing
 * configuration's mode for that detail against what the payment method requires.
 */
package conversion

import billing.AddressMode
import billing.BillingConfiguration
import billing.CollectionMode
import billing.MandateMode
import formspec.AddressSpec
import formspec.EmailSpec
import formspec.FormItemSpec
import formspec.MandateTextSpec
import formspec.MerchantSpec
import formspec.NameSpec
import formspec.PhoneSpec
import formspec.PlaceholderField

/** Turns a billing detail of a payment form into the spec that collects it, or null when it is not collected. */
object PlaceholderConverter {
    /**
     * Never drops the detail and Always (Full for the address) keeps it; Automatic keeps it when the payment method
     * requires it (required lists the fields it requires) or when every automatic detail is collected (collectAll).
     */
    @JvmStatic
    fun convert(field: PlaceholderField, required: List<*>, collectAll: Boolean, configuration: BillingConfiguration, mandateMode: MandateMode): FormItemSpec? {
        // With collectAll false, Email is collected under Automatic only if required contains it.
        val automatic = collectAll || field in required
        // The local helper closes over automatic, so the three simple details share one rule.
        fun wanted(mode: CollectionMode) = mode == CollectionMode.Always || (mode == CollectionMode.Automatic && automatic)
        // There is no else branch, so every PlaceholderField needs a case here; a new value fails
        // to compile until it is added.
        return when (field) {
            PlaceholderField.Name -> NameSpec().takeIf { wanted(configuration.name) }
            PlaceholderField.Email -> EmailSpec().takeIf { wanted(configuration.email) }
            PlaceholderField.Phone -> PhoneSpec().takeIf { wanted(configuration.phone) }
            PlaceholderField.BillingAddress, PlaceholderField.BillingAddressWithoutCountry -> {
                val mode = configuration.address
                // The without-country variant takes FULL minus its last entry.
                val fields = if (field == PlaceholderField.BillingAddress) AddressSpec.FULL else AddressSpec.FULL.dropLast(1)
                // The address uses AddressMode, where Full plays the part of Always.
                AddressSpec(fields).takeIf { mode == AddressMode.Full || (mode == AddressMode.Automatic && automatic) }
            }
            // The mandate text is the notice that the details go to the merchant (string notice_text).
            PlaceholderField.SepaMandate -> MandateTextSpec(MerchantSpec("sepa_mandate", 0x7f1101ca)).takeIf { mandateMode != MandateMode.NEVER }
        }
    }
}
