// Stand-in: Compose UI's Modifier.Node under a renamed name: a node of a layout node's modifier chain (child is the
// next one), with the kinds it is (kindSet, 0x400 = focus target) and the kinds of it and of what follows it
// (childKindSet, Compose's aggregate child kind set), and
// the head nodes of the child layout nodes in layoutChildren.
package modifier

open class ModifierNode(val kindSet: Int) {
    open val node: ModifierNode get() = this
    var attached = true
    var parent: ModifierNode? = null
        private set
    var child: ModifierNode? = null
        set(value) {
            field = value
            value?.parent = this
        }
    val layoutChildren = ArrayList<ModifierNode>()

    val childKindSet: Int
        get() = kindSet or (child?.childKindSet ?: 0) or layoutChildren.fold(0) { kinds, head -> kinds or head.childKindSet }

    fun addLayoutChild(head: ModifierNode) {
        layoutChildren.add(head)
        head.parent = this
    }
}
