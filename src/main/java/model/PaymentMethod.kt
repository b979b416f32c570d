package model

import payment.model.CardBrand

/** A saved payment method as the server reports it: a card's brand, a bank account's bank, and the last digits. */
data class PaymentMethod(val id: String, val type: String?, val customerId: String?, val cardBrand: CardBrand?, val last4: String?,
                         val bankName: String? = null)
