package description

/** The text accessibility services read for a field, where it differs from the field's label. */
class ContentDescription(val text: String)
