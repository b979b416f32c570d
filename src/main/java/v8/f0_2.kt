/*
 * Holds the embedded element's incoming state and the primary button's three processing states:
 * two singleton markers reached through their companion's a, and c1_2, which carries the
 * completion callback b.
 */
package v8

import payment.model.L1_2

/** The embedded element's state as it arrives: b is its metadata, with the wallet's state (L) and its configuration (D?.j). */
class f0_2(@JvmField val b: Metadata) {
    class Metadata(@JvmField val L: L1_2?, @JvmField val D: Link?)

    class Link(@JvmField val j: Any?)
}

/** The primary button's processing: ready (d1_2.a), started (e1_2.a), finished with its completion (c1_2). */
class d1_2 private constructor() {
    companion object {
        @JvmField
        val a = d1_2()
    }
}

class e1_2 private constructor() {
    companion object {
        @JvmField
        val a = e1_2()
    }
}

class c1_2(@JvmField val b: () -> Unit)
