package transaction

/** The 3-D Secure transaction a challenge belongs to. */
data class TransactionArgs(val transactionId: String)
