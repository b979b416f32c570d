package app.style

/** The style of a form's fields; inert, as nothing is drawn. */
interface FieldStyle
