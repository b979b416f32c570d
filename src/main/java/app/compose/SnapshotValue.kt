/*
 * A single-method interface, so a lambda can supply the current value.
 */
package app.compose

/** A value read from a snapshot when asked for. */
fun interface SnapshotValue {
    fun current(): Any?
}
