/*
 * Models a pane's rows: a label with an optional icon address, a content item that wraps one row,
 * and a sealed entry type that is either such an item or a text with markdown links.
 */
package z6

/** A row's label (k) with an optional icon (j, its image's address in j). */
class U_2(@JvmField val k: String, @JvmField val j: Icon?) {
    class Icon(@JvmField val j: String?)
}

/** A content item of a pane: its label row (k). */
class j2_2(@JvmField val k: U_2)

/** An entry of a pane's list: a content item (h0_2) or a text with markdown links (k0_2, its text in j). */
sealed class l0_2

class h0_2(@JvmField val item: j2_2) : l0_2()

class k0_2(@JvmField val j: String) : l0_2()
