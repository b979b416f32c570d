package routes

import dordevik.bank.BankRepository

/** Where the sheet goes when it has no saved payment method left: adding one for the repository's customer. */
fun destinationFor(repository: BankRepository): String = "AddPaymentMethod?customer=${repository.customer}"
