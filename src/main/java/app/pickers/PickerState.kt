package app.pickers

/** A picker's options and the one selected, if any. */
data class PickerState(val options: List<String>, val selected: String?)
