package e

/** A pager's settled-page event: the page it settled on. */
class c_2(@JvmField val c: Int)
