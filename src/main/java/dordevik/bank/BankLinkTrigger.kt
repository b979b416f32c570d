package dordevik.bank

/** What starts linking a bank account: its label and the action. */
class BankLinkTrigger(val label: String, val onClick: () -> Unit)
