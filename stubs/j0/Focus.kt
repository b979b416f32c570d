// Stand-in: Compose UI's focus under short names: t_2 the focus target node (focus.FocusTargetNode), b_2 a focus
// direction (a = its number), e_2.B requestFocus on a target.
package j0

import focus.FocusStatus

typealias t_2 = focus.FocusTargetNode

class b_2(@JvmField val a: Int)

object e_2 {
    /** Moves focus to node; null when the node is detached and cannot say. */
    @JvmStatic
    fun B(node: t_2, direction: Int): Boolean? {
        if (!node.attached) return null
        node.requested = FocusStatus.Active
        node.invalidateFocus()
        return true
    }
}
