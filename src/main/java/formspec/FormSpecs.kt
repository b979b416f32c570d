/*
 * Item specs describe a payment method's form. Text, address, merchant and terms specs build their
 * elements through transform; the other specs only carry identifiers and data. Each transform
 * looks up a field's starting value by its identifier, so identifiers must match the keys of the
 * initial-value maps. MethodSpecs gives a type's own fields, while placeholders leave the billing
 * fields to the configuration.
 */
package formspec

import app.form.FormElement
import elements.TextController
import elements.TextFieldElement
import java.util.Locale
import resolvable.ResolvableText
import textfields.FieldConfig

/** One item of a payment method's form specification, which the form builder turns into elements. */
abstract class FormItemSpec

/** A text field: its identifier and kind; transform gives the field starting from its initial value. */
open class TextFieldSpec(@JvmField val identifier: String, private val config: FieldConfig) : FormItemSpec() {
    /**
     * A missing key gives null as the starting value, e.g. an empty map for
     * "billing_details[email]".
     */
    fun transform(initialValues: Map<String, String?>) = TextFieldElement(identifier, TextController(config, initialValues[identifier], null, 4))
}

/**
 * Wraps rather than extends TextFieldSpec, so its transform is reached through delegate.
 */
class NameSpec(@JvmField val delegate: TextFieldSpec = TextFieldSpec("billing_details[name]", FieldConfig(0))) : FormItemSpec()
/**
 * Email, phone and extra fields extend TextFieldSpec, sharing its transform and differing only in
 * identifier and config.
 */
class EmailSpec(identifier: String = "billing_details[email]") : TextFieldSpec(identifier, FieldConfig(4))
class PhoneSpec(identifier: String = "billing_details[phone]") : TextFieldSpec(identifier, FieldConfig(5))
class ExtraFieldSpec(identifier: String, config: FieldConfig) : TextFieldSpec(identifier, config)

/** The address fields; they start from the shipping address when the form says so, else from the initial values. */
class AddressSpec(@JvmField val fields: List<String>) : FormItemSpec() {
    /**
     * A shipping value wins only when fromShipping is set and that value is non-null; otherwise
     * the initial value is used. Example: shipping city null and initial city "Paris" gives
     * "Paris". A null shipping map falls back to the initial value for every field.
     */
    fun transform(initialValues: Map<String, String?>, shippingValues: Map<String, String?>?, fromShipping: Boolean) = fields.map {
        TextFieldElement(it, TextController(FieldConfig(3), (if (fromShipping) shippingValues?.get(it) else null) ?: initialValues[it], null, 4))
    }

    companion object {
        /**
         * Expands to "billing_details[address][line1]" and so on; this order is the order in which
         * transform returns the fields.
         */
        val FULL = listOf("line1", "line2", "city", "postal_code", "country").map { "billing_details[address][$it]" }
    }
}

/** A billing detail that the configuration decides about. */
class PlaceholderSpec(@JvmField val field: PlaceholderField) : FormItemSpec()

enum class PlaceholderField { Name, Email, Phone, BillingAddress, BillingAddressWithoutCountry, SepaMandate }

/** A text naming the merchant. */
class MerchantSpec(private val identifier: String, private val textRes: Int) : FormItemSpec() {
    /**
     * The merchant name is the only format argument.
     */
    fun transform(merchantName: String) = StaticTextElement(textRes, identifier, listOf(merchantName))
}

class MandateTextSpec(@JvmField val delegate: MerchantSpec) : FormItemSpec()

/** Terms naming the merchant twice, as the one who is paid and as the one who may charge again. */
class TermsText(private val identifier: String, private val textRes: Int) {
    /**
     * Argument order is fixed: merchantName first, chargedBy second.
     */
    fun transform(merchantName: String, chargedBy: String) = StaticTextElement(textRes, identifier, listOf(merchantName, chargedBy))
}

/**
 * Terms and consent specs wrap the same TermsText type and differ only in their own type.
 */
class TermsSpec(@JvmField val delegate: TermsText) : FormItemSpec()
class ConsentTextSpec(@JvmField val delegate: TermsText) : FormItemSpec()
class MerchantTermsSpec(@JvmField val identifier: String) : FormItemSpec()
class TextSpec(@JvmField val identifier: String, @JvmField val textRes: Int) : FormItemSpec()
class DisplayNameSpec(@JvmField val identifier: String) : FormItemSpec()
class SimpleSpec(@JvmField val identifier: String) : FormItemSpec()
class EmptySpec : FormItemSpec()
class DoubleFieldSpec(@JvmField val identifier: String, @JvmField val secondIdentifier: String) : FormItemSpec()
class CheckboxSpec(@JvmField val identifier: String) : FormItemSpec()
class ListSpec(@JvmField val identifier: String) : FormItemSpec()
class DigitsSpec(@JvmField val identifier: String) : FormItemSpec()
class CodeSpec(@JvmField val identifier: String) : FormItemSpec()
class NoticeSpec(@JvmField val identifier: String) : FormItemSpec()
class DropdownSpec(@JvmField val identifier: String, @JvmField val label: ResolvableText, @JvmField val items: List<DropdownItem>) : FormItemSpec()
class ChoiceSetSpec(@JvmField val identifier: String, @JvmField val choices: List<String>) : FormItemSpec()

/** A divider that needs nothing to be built. */
class StaticSpec : FormItemSpec() {
    companion object {
        @JvmStatic
        fun create() = SimpleElement("divider")
    }
}

/**
 * ListDefaults fills apiValue with a country code and displayText with its name.
 */
data class DropdownItem(val apiValue: String, val displayText: String)

/** The specs of a payment method's own fields by its type code; the billing details are the configuration's. */
object MethodSpecs {
    /**
     * Unknown types give an empty list; card gives three fields, and ideal gives a name and a bank
     * dropdown.
     */
    @JvmStatic
    fun forType(type: String): List<FormItemSpec> = when (type) {
        "card" -> listOf(ExtraFieldSpec("card[number]", FieldConfig(6)), ExtraFieldSpec("card[expiry]", FieldConfig(7)),
            ExtraFieldSpec("card[cvc]", FieldConfig(8)))
        // A bank redirect: the account holder and the bank (string bank_account) to be sent to.
        "ideal" -> listOf(NameSpec(), DropdownSpec("ideal[bank]", ResolvableText(0x7f1101ff, emptyList()),
            listOf(DropdownItem("abn_amro", "ABN AMRO"), DropdownItem("ing", "ING"), DropdownItem("rabobank", "Rabobank"))))
        else -> emptyList()
    }
}

/**
 * items rebuilds the list on every read, so names follow the default locale at that moment, e.g.
 * "DE" shows as "Germany" in English.
 */
object ListDefaults {
    /** The countries, by code, with their names in the default locale. */
    val items: List<DropdownItem> get() = Locale.getISOCountries().map { DropdownItem(it, Locale("", it).displayCountry) }
}

/** The kinds of field config of a code and of a digits-only field. */
class CodeConfig
class DigitsConfig

/**
 * args defaults to empty for texts without format arguments.
 */
data class StaticTextElement(val textRes: Int, override val identifier: String?, val args: List<Any> = emptyList()) : FormElement
data class LabeledTextElement(override val identifier: String, val text: String?) : FormElement
data class SimpleElement(override val identifier: String) : FormElement
data class MerchantTermsElement(override val identifier: String, val merchantName: String) : FormElement
data class ListElement(override val identifier: String, val items: List<DropdownItem>, val initialValue: String?) : FormElement
data class CodeElement(override val identifier: String, val controller: TextController) : FormElement
data class DropdownElement(override val identifier: String, val controller: elements.DropdownController) : FormElement

class EmptyElement : FormElement {
    /**
     * Always null, so this element has no identifier.
     */
    override val identifier: String? get() = null
}
