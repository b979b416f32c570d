package t7

/** The consumer's saved details: their id and the consumer's email. */
class ConsumerDetails(@JvmField val id: String, @JvmField val email: String)
