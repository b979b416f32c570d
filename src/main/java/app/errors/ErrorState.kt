package app.errors

/** An error a screen shows, with its message. */
data class ErrorState(val message: String)
