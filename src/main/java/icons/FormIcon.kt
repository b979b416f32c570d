package icons

/** An icon of a form: a drawable resource and what it says to accessibility services. */
class FormIcon(val resourceId: Int, val contentDescription: String?)
