// Stand-in: Compose UI's DelegatingNode (its delegates chained through child) and the node-walk helpers under
// renamed names.
package node

import modifier.ModifierNode
import vector.ArrayStack

open class DelegatingNode(kindSet: Int) : ModifierNode(kindSet) {
    var delegate: ModifierNode? = null
}

object NodeUtils {
    /** The last node pushed, or null when there is none. */
    @JvmStatic
    fun pop(stack: ArrayStack?): ModifierNode? = if (stack == null || !stack.isNotEmpty()) null else stack.removeAt(stack.size - 1) as ModifierNode

    /** Pushes the head nodes of node's child layout nodes, the first to come off the stack first. */
    @JvmStatic
    fun addChildren(stack: ArrayStack, node: ModifierNode) = node.layoutChildren.asReversed().forEach { stack.add(it) }
}
