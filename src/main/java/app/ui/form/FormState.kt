package app.ui.form

/** A form as its screen shows it: complete once every required field holds a valid value. */
data class FormState(val isComplete: Boolean)
