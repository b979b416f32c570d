package r

/** The embedded element's wallet part: its handler (l_2). */
class d_2(@JvmField val l_2: Any?)
