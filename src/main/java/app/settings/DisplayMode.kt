package app.settings

/** Travels in a parcel by its name. */
enum class DisplayMode { Horizontal, Vertical }
