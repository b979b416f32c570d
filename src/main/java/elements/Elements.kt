/*
 * Describes a form as element data: text fields, checkboxes, dropdowns and sections that group
 * them. textFields and formValues walk sections recursively, so nested fields count just like
 * top-level ones. formComplete combines every text field's state into one validity flow, and a
 * form with no text fields counts as complete. formValues reads each field's current text or
 * chosen dropdown value by identifier, and SelectorLambda gives specs a key for sorting them.
 */
package elements

import app.form.FormElement
import androidx.appcompat.widget.j1_2
import app.form.TextFieldConfig
import app.form.TextFieldController
import formspec.DropdownElement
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import labels.FormattedLabel
import resolvable.ResolvableText
import strings.DisplayText
import textfields.FieldConfig

/** A text field's config and starting value, with an optional label; kind is the flag word its makers pass (4). */
data class TextController(val config: Any, val initialValue: String?, val label: ResolvableText?, val kind: Int)

data class TextFieldElement(override val identifier: String, val controller: TextController) : FormElement {
    /** The field the form shows: its config's rules (a plain field under its identifier for another config), from the initial value. */
    val field by lazy {
        // Built on first read and then kept; a null initial value starts the field empty.
        TextFieldController((controller.config as? FieldConfig)?.rules(identifier) ?: TextFieldConfig(DisplayText(identifier)), controller.initialValue.orEmpty())
    }
}

/**
 * Holds the checkbox's label and whether it starts checked.
 */
data class CheckboxController(val label: FormattedLabel, val checked: Boolean)

data class CheckboxElement(override val identifier: String, val controller: CheckboxController) : FormElement

/**
 * Its controller carries the dropdown's values and its current choice.
 */
data class ChoiceElement(override val identifier: String, val controller: DropdownController) : FormElement

/** A dropdown over a config (ValueSlots: label, items, API values, texts; or j1_2: choices), on the initial value. */
class DropdownController(config: Any, initialValue: String?) {
    /**
     * The config must be ValueSlots or j1_2. For ValueSlots the third slot holds the values and
     * the fourth holds their texts; for j1_2 both lists are its choices, so each choice is shown
     * as its own value.
     */
    val values: List<*> = if (config is ValueSlots) config.slot3 as List<*> else (config as j1_2).choices
    val displayTexts: List<*> = if (config is ValueSlots) config.slot4 as List<*> else (config as j1_2).choices
    /**
     * Only ValueSlots supplies a label; a j1_2 config gives none.
     */
    val label = (config as? ValueSlots)?.slot1 as ResolvableText?
    val selected = MutableStateFlow(values.indexOf(initialValue).coerceAtLeast(0))
    /**
     * The current choice, as an index into both values and displayTexts.
     */
    val selectedIndex get() = selected.value

    /** Chooses the item of [value]. */
    fun select(value: String) {
        // As at construction, an unknown value selects the first item: indexOf gives -1, which is
        // coerced to 0.
        selected.value = values.indexOf(value).coerceAtLeast(0)
    }
}

/** Fields shown together under an optional label. */
data class SectionElement(val label: ResolvableText?, val fields: List<FormElement?>) : FormElement {
    /**
     * A section is identified by its first field, so an empty section, or one whose first field is
     * null, gives null.
     */
    override val identifier: String? get() = fields.firstOrNull()?.identifier
}

/**
 * row takes a list of fields, and single wraps one field with its label in the other order.
 */
object Sections {
    @JvmStatic
    fun row(label: ResolvableText?, fields: List<FormElement?>) = SectionElement(label, fields)

    @JvmStatic
    fun single(field: FormElement, label: ResolvableText?) = SectionElement(label, listOf(field))
}

/**
 * Each underscore-separated word gets a title-case first letter, and the rest of each word is kept
 * as it is.
 */
object Labels {
    /** A payment method's name from its type code: "sepa_debit" gives "Sepa Debit". */
    @JvmStatic
    fun displayName(methodType: String) = methodType.split('_').joinToString(" ") { it.replaceFirstChar(Char::titlecase) }
}

/** The text fields of a form's elements, those in its sections too. */
fun textFields(elements: List<*>): List<TextFieldElement> = elements.flatMap {
    // Sections recurse, so a section inside a section adds its text fields too; any other element,
    // or null, adds nothing.
    when (it) {
        is SectionElement -> textFields(it.fields)
        is TextFieldElement -> listOf(it)
        else -> emptyList()
    }
}

/** Whether every text field of a form holds a valid text. */
fun formComplete(elements: List<*>): Flow<Boolean> = textFields(elements).map { it.field.fieldState }
    .let { states -> if (states.isEmpty()) flowOf(true) else combine(states) { all -> all.all { it.isValid } } }

/** What a form's elements hold by identifier: a text field's text, a dropdown's chosen value. */
fun formValues(elements: List<*>): Map<String, String> = elements.flatMap {
    // When toMap builds the result, a later entry overwrites an earlier one with the same
    // identifier; a dropdown adds the value at its chosen index as text.
    when (it) {
        is SectionElement -> formValues(it.fields).toList()
        is TextFieldElement -> listOf(it.identifier to it.field.rawFieldValue.value)
        is DropdownElement -> listOf(it.identifier to it.controller.values[it.controller.selectedIndex].toString())
        else -> emptyList()
    }
}.toMap()

/** The sort key of a form spec (kind 28): name, email, phone, then the method's own fields, the address, legal texts. */
class SelectorLambda(kind: Int) : (Any?) -> Any? {
    // For example, sorting AddressSpec, EmailSpec and an unlisted spec by this key puts EmailSpec
    // (1) first, then the unlisted spec (3), then AddressSpec (4).
    override fun invoke(spec: Any?): Any? = when (spec) {
        is NameSpec, is DoubleFieldSpec -> 0
        is EmailSpec -> 1
        is PhoneSpec -> 2
        is AddressSpec -> 4
        is MandateTextSpec, is MerchantTermsSpec, is TermsSpec, is ConsentTextSpec -> 5
        else -> 3
    }
}
