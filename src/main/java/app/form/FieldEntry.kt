/*
 * Value types for form input: an entry starts as incomplete, and identifiers compare by key, so
 * FieldIdentifier("exp_month") equals ExpiryMonth.
 */
package app.form

/** A form field's entry: its text and whether it is complete. */
data class FieldEntry(val value: String?, val isComplete: Boolean = false)

/** Names a form field by its API key. */
data class FieldIdentifier(val key: String) {
    companion object {
        val ExpiryMonth = FieldIdentifier("exp_month")
        val ExpiryYear = FieldIdentifier("exp_year")
        val primaryField = FieldIdentifier("name")
    }
}
