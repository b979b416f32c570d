package app.mandate

/** A mandate's text and whether the customer has accepted it. */
data class MandateState(val text: String, val accepted: Boolean)
