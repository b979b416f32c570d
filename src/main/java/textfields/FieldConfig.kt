/*
 * Maps a field's kind number to a TextFieldConfig: a display label and, for card fields, a digit
 * input spec with a shared digits regex. The card number and expiry also get check functions.
 * Address fields take their label from the last bracketed part of the field's identifier.
 */
package textfields

import app.form.CardChecks
import app.form.DigitInputSpec
import app.form.TextFieldConfig
import strings.DisplayText

/**
 * A text field's kind: 0 text (a full name), 1 family name, 2 given name, 3 address line, 4 email, 5 phone number,
 * 6 card number, 7 card expiry (MMYY), 8 card security code.
 */
data class FieldConfig(val kind: Int) {
    /** The rules of the field named [identifier]: its label, and for a card's fields the digits they take and their checks. */
    fun rules(identifier: String): TextFieldConfig = when (kind) {
        // Any kind not listed, including 0, negative numbers and numbers above 8, falls through to
        // the Full name label.
        1 -> TextFieldConfig(DisplayText("Last name"))
        2 -> TextFieldConfig(DisplayText("First name"))
        3 -> identifier.substringAfterLast('[').removeSuffix("]").let { part ->
            TextFieldConfig(DisplayText(ADDRESS_LABELS[part] ?: part.replace('_', ' ').replaceFirstChar(Char::titlecase)), optional = part == "line2")
        }
        4 -> TextFieldConfig(DisplayText("Email"))
        5 -> TextFieldConfig(DisplayText("Phone number"))
        6 -> TextFieldConfig(DisplayText("Card number"), DigitInputSpec(14, 19, DIGITS), check = CardChecks::numberError)
        7 -> TextFieldConfig(DisplayText("Expiration date"), DigitInputSpec(1, 4, DIGITS), check = CardChecks::expiryError)
        // The security code gets a digit spec but no check function.
        8 -> TextFieldConfig(DisplayText("CVC"), DigitInputSpec(3, 4, DIGITS))
        else -> TextFieldConfig(DisplayText("Full name"))
    }

    private companion object {
        /**
         * Matches one or more digits; all three card fields share this one regex.
         */
        val DIGITS = Regex("\\d+")
        val ADDRESS_LABELS = mapOf("line1" to "Address line 1", "line2" to "Address line 2")
    }
}
