package app.state

/** The state a checkout screen is restored with (only passed along). */
class StateHolder
