package app.model

/** The model a form's lookup finds for its input. */
interface InputModel
