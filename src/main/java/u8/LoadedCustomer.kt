package u8

/** A customer as the sheet loaded it: its saved payment methods. */
class a_2(@JvmField val m_2: List<Any?>)
