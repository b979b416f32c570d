// Stand-in: the compiled node calls under the short names S.q_2 takes as Kotlin members (compoundKeyHash P, inserting
// O, currentCompositionLocalMap m, startReusableNode U, createNode l, useNode d0, consume k), on the node protocol of
// runtime.Composer; and the measure policy of a compiled layout, reduced to the kind of node it emits.
package compose

import androidx.compose.runtime.CompositionLocal

interface CompiledComposer : androidx.compose.runtime.Composer {
    val P: Int get() = (this as runtime.Composer).keyHash

    val O: Boolean get() = (this as runtime.Composer).inserting

    fun m(): Any? = (this as runtime.Composer).localMap()

    fun U() = (this as runtime.Composer).startNode()

    fun l(factory: Any?) = (this as runtime.Composer).createNode(factory)

    fun d0() = (this as runtime.Composer).useNode()

    fun k(local: CompositionLocal<*>): Any? = consume(local)
}

/** A measure policy: the kind of node its layout emits (column, row). */
class LayoutPolicy(val kind: String)
