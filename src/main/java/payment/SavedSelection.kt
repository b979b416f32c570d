package payment

/** A selection saved for later: its payment method as JSON, its texts and whether it was selected. */
data class SavedSelection(val paymentMethodJson: String, val title: String, val subtitle: String?, val selected: Boolean)
