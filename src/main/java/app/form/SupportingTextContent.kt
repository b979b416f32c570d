package app.form

/** The text shown under a text field. */
class SupportingTextContent(val text: String)
