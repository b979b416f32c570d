package t7

/** The consumer's saved details: their id (m_2) and the consumer's email (n). */
class U_2(@JvmField val m_2: String, @JvmField val n: String)
