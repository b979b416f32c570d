/*
 * Plain holders for the details a consumer entered and for confirming with them. w2_2 keeps only
 * detailsId, consumerSecret, type and billing as properties. Its other arguments, the vararg
 * included, are accepted but not stored. IntentClient reads only detailsId and consumerSecret from
 * it.
 */
package payment.model

/** A payment method the consumer entered, by its type. */
data class V_2(val type: String)

/** Billing details: the address and the email, also as a wrapped value, and the defaults mask. */
data class h2_2(val address: Any?, val email: String?, val emailValue: v7.d_2?, val mask: Int)

/**
 * Says whether the saved method is meant for off-session or on-session use.
 */
enum class s_2 { OffSession, OnSession }

/** A confirmation's payment-method options: the CVC, when given, and the future usage. */
data class V2_2(val kind: Int, val cvc: String?, val usage: s_2)

/** Create params of a payment method from saved details: their id, the secret of the consumer's session, the type and billing. */
class w2_2(val detailsId: String, a1: Any?, a2: Boolean, val consumerSecret: String, val type: PaymentMethodType, a5: Any?, a6: Any?, val billing: h2_2?, vararg rest: Any?)
