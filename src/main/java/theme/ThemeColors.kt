package theme

/** The theme's colours (surface and text), packed as Compose packs them (ARGB in the high 32 bits). */
class ThemeColors(@JvmField val surface: Long, @JvmField val textColor: Long = 0xFF000000L shl 32)
