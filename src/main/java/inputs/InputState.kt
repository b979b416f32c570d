package inputs

/** An input row's label, value and what happens when the value changes. */
class InputState(val label: String, val value: String, val onValueChange: (String) -> Unit)
