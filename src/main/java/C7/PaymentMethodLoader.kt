package C7

/** A payment-method loader for a key (kind 0 or 1). */
class PaymentMethodLoader(val key: String, val source: B8.k_2, val details: V7.f_2, val kind: Int)
