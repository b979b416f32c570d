package link

/** A wallet account: the payment types it can pay with, and its bank details when a bank account is linked. */
data class LinkAccount(val email: String, val paymentTypes: Set<String>, val bankDetails: String?)
