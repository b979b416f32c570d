package destinations

/** The first screen of the bank-connection sheet. */
data object StartDestination
