package fields

/** A form field's label, value and error, as a field row shows them. */
data class FieldState(val label: String, val value: String, val error: String? = null)
