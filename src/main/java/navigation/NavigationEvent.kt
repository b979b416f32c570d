package navigation

/** A request to show a screen of the sheet. */
data class NavigationEvent(val destination: String)
