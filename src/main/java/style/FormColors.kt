package style

/** The card form's colours, packed as Compose packs them (ARGB in the high 32 bits). */
data class FormColors(val background: Long, val content: Long)
