/*
 * The fun interface lets a lambda serve as the clock. SparseSetting's private constructor leaves
 * instance as its only object.
 */
package app.settings

/** Gives the current time in milliseconds. */
fun interface ClockSource {
    fun now(): Long
}

/** The shared empty setting that TaggedDelegate tag 23 pairs with its own SparseIntArray. */
class SparseSetting private constructor() {
    companion object {
        @JvmField
        val instance = SparseSetting()
    }
}
