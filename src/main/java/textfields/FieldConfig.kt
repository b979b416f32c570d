package textfields

/** A text field's kind: 0 text, 1 family name, 2 given name, 3 address line, 4 email, 5 phone number. */
data class FieldConfig(val kind: Int)
