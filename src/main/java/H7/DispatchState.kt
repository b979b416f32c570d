package H7

/** The dispatcher's current state when an event is posted. */
data class DispatchState(val name: String)
