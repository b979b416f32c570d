package app.form

/** A form's fields, in order. */
class FormState(val fields: List<Any?>)
