package app.dialogs

/** A dialog: its title, message and the labels of its two buttons. */
data class DialogState(val title: String, val message: String, val confirmLabel: String, val dismissLabel: String)
