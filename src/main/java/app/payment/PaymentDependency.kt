package app.payment

/** What a payment screen is built with. */
class PaymentDependency
