package theme

/** The theme's colours, packed as Compose packs them (ARGB in the high 32 bits). */
class ThemeColors(@JvmField val surface: Long)
