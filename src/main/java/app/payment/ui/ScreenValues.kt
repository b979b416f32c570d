package app.payment.ui

/** How the payment screens animate their changes. */
enum class ContentTransitions { DEFAULT, NONE }

/** An entry of a list screen and its value. */
class ItemEntry(val value: Any?)

/** A screen's options: whether it can be used. */
class ScreenOptions(val enabled: Boolean)
