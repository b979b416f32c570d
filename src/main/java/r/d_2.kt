package r

/** The embedded element's wallet part: its handler. */
class d_2(@JvmField val handler: Any?)
