package app.threeds

/** A 3-D Secure message extension: its name, id, whether it is critical and its data fields. */
data class MessageExtension(val name: String, val id: String, val criticalityIndicator: Boolean, val data: Map<String, String>)
