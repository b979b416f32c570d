/*
 * Pairs a lambda-friendly value source with a Compose state, the two inputs of one field's
 * predicate.
 */
package x

import androidx.compose.runtime.State

/** A field's pair of inputs for its enabling predicate: a value source (a) and a state (d). */
class u0_2(@JvmField val a: Source, @JvmField val d: State<Any?>) {
    fun interface Source {
        fun b(): Any?
    }
}
