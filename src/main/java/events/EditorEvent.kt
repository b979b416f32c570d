package events

/** A change in an address field that may hand the entry over to the address element: the field was focused. */
class EditorEvent(val country: String?, val focused: Boolean)
