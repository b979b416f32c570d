package app.options

/** An option of a list: its [value] and the [label] shown for it. */
class OptionItem(@JvmField val value: String, val label: String)
