package app.fields

/** A form field: its label. */
data class FieldSpec(val label: String)
