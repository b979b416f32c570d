package choices

import model.PaymentMethod

/** What the customer chose to pay with. */
sealed interface PaymentChoice

/** One of the customer's saved payment methods. */
data class SavedChoice(val paymentMethod: PaymentMethod) : PaymentChoice

/** A payment method entered in the form, of this type, with its create parameters. */
data class NewChoice(val type: String, val params: Map<String, String>) : PaymentChoice
