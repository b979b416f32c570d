package q8

/** The state of a form's field: its error (e) and the label of its secondary action (c). */
class D_2(@JvmField val e: String?, @JvmField val c: String)
