package labels

/** A label whose text is formatted with args (the merchant's name, for one). */
class FormattedLabel(val args: Array<Any>)
