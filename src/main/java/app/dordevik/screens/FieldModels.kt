package app.dordevik.screens

/** A field of a pane by its identifier, with its value. */
data class FieldModel(val identifier: String, val value: String)

/** A labelled field of a screen, with its value. */
data class ScreenModel(val label: String, val value: String)
