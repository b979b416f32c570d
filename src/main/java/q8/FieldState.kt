package q8

/** The state of a form's field: its error and the label of its secondary action. */
class FieldState(@JvmField val error: String?, @JvmField val actionLabel: String)
