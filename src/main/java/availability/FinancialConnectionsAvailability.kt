package availability

/** How much of the bank-connection flow this app can offer. */
enum class FinancialConnectionsAvailability { Full, Lite }
