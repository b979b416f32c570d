/*
 * Turns form specs into form elements through MultiTypeHolder.buildFormElements. It checks how the
 * billing configuration, the required placeholders and the mandate mode add, drop or reorder
 * fields. The build helper always supplies the same merchant name and initial values, so each
 * element can be checked against those values. Only the configuration, the spec list, the required
 * fields and the mandate mode vary between tests.
 */
package app.misc

import billing.AddressMode
import billing.BillingConfiguration
import billing.CollectionMode
import billing.MandateMode
import elements.CheckboxElement
import elements.SectionElement
import elements.TextController
import elements.TextFieldElement
import forms.FormArguments
import forms.PaymentMethodInfo
import formspec.AddressSpec
import formspec.CheckboxSpec
import formspec.DisplayNameSpec
import formspec.DropdownElement
import formspec.DropdownItem
import formspec.DropdownSpec
import formspec.EmailSpec
import formspec.LabeledTextElement
import formspec.MandateTextSpec
import formspec.MerchantSpec
import formspec.NameSpec
import formspec.PlaceholderField
import formspec.PlaceholderSpec
import formspec.StaticTextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import resolvable.ResolvableText
import textfields.FieldConfig

class FormElementsTest {
    /**
     * Serves both as the dropdown's identifier and as the key of its initial value, so the
     * dropdown picks up "DE".
     */
    private val country = "billing_details[address][country]"
    private val specs = listOf(
        NameSpec(), EmailSpec(),
        DropdownSpec(country, ResolvableText(0x7f11014a, emptyList()), listOf(DropdownItem("FR", "France"), DropdownItem("DE", "Germany"))),
        CheckboxSpec("save"), MandateTextSpec(MerchantSpec("mandate", 0x7f1101ca)),
    )

    /**
     * Initial values prefill the name with "Jo", the country with "DE" and the save checkbox with
     * "TRUE", and the merchant name is "Shop".
     */
    private fun build(configuration: BillingConfiguration, specs: List<Any> = this.specs, required: List<Any> = emptyList(), mandate: MandateMode = MandateMode.AUTOMATIC) =
        MultiTypeHolder(FormArguments(configuration, false, "Shop", mapOf("billing_details[name]" to "Jo", country to "DE", "save" to "TRUE"), null, false))
            .buildFormElements(PaymentMethodInfo("sepa_debit"), specs, required, mandate)

    private fun ids(elements: List<Any?>) = elements.map { (it as app.form.FormElement).identifier }

    @Test
    fun specsBecomeTheirElements() {
        val elements = build(BillingConfiguration())
        // The name is prefilled from the initial values, while the email has no initial value and
        // starts empty.
        assertEquals(TextFieldElement("billing_details[name]", TextController(FieldConfig(0), "Jo", null, 4)), elements[0])
        assertEquals(TextFieldElement("billing_details[email]", TextController(FieldConfig(4), null, null, 4)), elements[1])
        val dropdown = (elements[2] as SectionElement).fields.single() as DropdownElement
        assertEquals(listOf("France", "Germany"), dropdown.controller.displayTexts)
        // "DE" matches the second item, so index 1 is selected.
        assertEquals(1, dropdown.controller.selectedIndex)
        val checkbox = elements[3] as CheckboxElement
        assertTrue(checkbox.controller.checked)
        // The checkbox label takes the merchant name as its format argument, as the mandate text
        // does below.
        assertEquals(listOf("Shop"), checkbox.controller.label.args.toList())
        assertEquals(StaticTextElement(0x7f1101ca, "mandate", listOf("Shop")), elements[4])
        assertEquals(5, elements.size)
    }

    @Test
    fun neverDropsAFieldAlwaysAddsAMissingOneAndMandatesCanBeOff() {
        // With email Never, phone Always and a full address, the email is removed even though its
        // spec is listed, the phone and address are added, and the mandate text is left out.
        val elements = build(BillingConfiguration(email = CollectionMode.Never, phone = CollectionMode.Always, address = AddressMode.Full), mandate = MandateMode.NEVER)
        // Sorted: name, phone, the method's own fields, then the address; no email, no mandate.
        assertEquals(listOf("billing_details[name]", "billing_details[phone]", country, "save") + AddressSpec.FULL, ids(elements))
    }

    @Test
    fun automaticFieldsFollowTheMethodAndPlaceholdersStandForTheirField() {
        // With the default configuration, fields follow the method: the listed email stays, and
        // the required phone placeholder adds a phone field after it.
        val automatic = build(BillingConfiguration(), listOf(EmailSpec()), required = listOf(PlaceholderField.Phone))
        assertEquals(listOf("billing_details[email]", "billing_details[phone]"), ids(automatic))

        // The address without country takes the billing address's place, so the full one is not added as well.
        val placeholder = build(BillingConfiguration(address = AddressMode.Full), listOf(PlaceholderSpec(PlaceholderField.BillingAddressWithoutCountry)))
        // Only the full address minus its last identifier appears.
        assertEquals(AddressSpec.FULL.dropLast(1), ids(placeholder))
    }

    @Test
    fun displayNameComesFromTheMethodType() {
        // The method type "sepa_debit" becomes "Sepa Debit" by turning underscores into spaces and
        // capitalising each word.
        assertEquals(listOf(LabeledTextElement("method", "Sepa Debit")), build(BillingConfiguration(), listOf(DisplayNameSpec("method"))))
    }
}
