package app.paymentsheet

/** The style a button is drawn in; the compose content reads the default only. */
enum class ButtonStyle { DEFAULT }
