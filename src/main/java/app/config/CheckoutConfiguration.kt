package app.config

/** The wallet checkout the merchant set up: its name, the consumer's email when known, the payment intent to pay. */
data class CheckoutConfiguration(val merchantName: String, val email: String?, val intentId: String)
