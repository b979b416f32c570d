package elements

import app.form.FormElement
import androidx.appcompat.widget.j1_2
import formspec.AddressSpec
import formspec.ConsentTextSpec
import formspec.DoubleFieldSpec
import formspec.EmailSpec
import formspec.MandateTextSpec
import formspec.MerchantTermsSpec
import formspec.NameSpec
import formspec.PhoneSpec
import formspec.TermsSpec
import holders.ValueSlots
import labels.FormattedLabel
import resolvable.ResolvableText

/** A text field's config and starting value, with an optional label; kind is the flag word its makers pass (4). */
data class TextController(val config: Any, val initialValue: String?, val label: ResolvableText?, val kind: Int)

data class TextFieldElement(override val identifier: String, val controller: TextController) : FormElement

data class CheckboxController(val label: FormattedLabel, val checked: Boolean)

data class CheckboxElement(override val identifier: String, val controller: CheckboxController) : FormElement

data class ChoiceElement(override val identifier: String, val controller: DropdownController) : FormElement

/** A dropdown over a config (ValueSlots: label, items, API values, texts; or j1_2: choices), on the initial value. */
class DropdownController(config: Any, initialValue: String?) {
    val values: List<*> = if (config is ValueSlots) config.slot3 as List<*> else (config as j1_2).choices
    val displayTexts: List<*> = if (config is ValueSlots) config.slot4 as List<*> else (config as j1_2).choices
    val selectedIndex = values.indexOf(initialValue).coerceAtLeast(0)
}

/** Fields shown together under an optional label. */
data class SectionElement(val label: ResolvableText?, val fields: List<FormElement?>) : FormElement {
    override val identifier: String? get() = fields.firstOrNull()?.identifier
}

object Sections {
    @JvmStatic
    fun row(label: ResolvableText?, fields: List<FormElement?>) = SectionElement(label, fields)

    @JvmStatic
    fun single(field: FormElement, label: ResolvableText?) = SectionElement(label, listOf(field))
}

object Labels {
    /** A payment method's name from its type code: "sepa_debit" gives "Sepa Debit". */
    @JvmStatic
    fun displayName(methodType: String) = methodType.split('_').joinToString(" ") { it.replaceFirstChar(Char::titlecase) }
}

/** The sort key of a form spec (kind 28): name, email, phone, then the method's own fields, the address, legal texts. */
class SelectorLambda(kind: Int) : (Any?) -> Any? {
    override fun invoke(spec: Any?): Any? = when (spec) {
        is NameSpec, is DoubleFieldSpec -> 0
        is EmailSpec -> 1
        is PhoneSpec -> 2
        is AddressSpec -> 4
        is MandateTextSpec, is MerchantTermsSpec, is TermsSpec, is ConsentTextSpec -> 5
        else -> 3
    }
}
