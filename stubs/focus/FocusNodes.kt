// Stand-in: Compose UI's focus modifier nodes and the owner's focus invalidation sets under renamed names
// (FocusTargetNode, FocusPropertiesModifierNode, FocusEventModifierNode, FocusStateImpl, FocusInvalidationManager,
// FocusOwnerImpl's root handling). A target's state is recomputed from what was requested of it.
package focus

import collection.FlatSet
import modifier.ModifierNode

enum class FocusStatus { Active, ActiveParent, Captured, Inactive }

/** A focus target (kind 0x400); invalidateFocus takes on the state last requested of it. */
class FocusTargetNode : ModifierNode(0x400) {
    private var state = FocusStatus.Inactive
    var requested = FocusStatus.Inactive

    fun focusState() = state

    fun invalidateFocus() {
        state = requested
    }
}

/** A node that sets focus properties of the targets under it. */
class FocusPropertiesNode : ModifierNode(0x800)

/** A node told the focus state of the targets under it. */
open class FocusEventNode : ModifierNode(0x1000) {
    val events = ArrayList<FocusStatus>()

    open fun onFocusEvent(state: FocusStatus) {
        events.add(state)
    }
}

object FocusUtils {
    /** The state of the targets under node taken together: the strongest one there, or Inactive. */
    @JvmStatic
    fun combinedState(node: ModifierNode): FocusStatus = targetsUnder(node).map { it.focusState() }.minOrNull() ?: FocusStatus.Inactive

    /** Tells the event nodes above target (in its chain and its parents') their new combined state. */
    @JvmStatic
    fun refreshEventNodes(target: FocusTargetNode) {
        var node = target.parent
        while (node != null) {
            if (node is FocusEventNode) node.onFocusEvent(combinedState(node))
            node = node.parent
        }
    }

    private fun targetsUnder(node: ModifierNode): List<FocusTargetNode> =
        listOfNotNull(node as? FocusTargetNode) + listOfNotNull(node.child).flatMap(::targetsUnder) + node.layoutChildren.flatMap(::targetsUnder)
}

/** The nodes whose focus changed since the last pass, and what runs once a pass has applied them. */
class FocusInvalidator(val onApplyChanges: () -> Unit) {
    /**
     * These sets hold nodes and nothing else: adding a node schedules nothing, and onApplyChanges
     * is never run here. Compose's invalidation manager asks for a pass when a node is added.
     */
    val focusPropertiesNodes = FlatSet()
    val focusTargetNodes = FlatSet()
    val focusEventNodes = FlatSet()
    val invalidatedTargets = FlatSet()
}

/** The owner's root target, and what it does when the root has no focus. */
class RootFocusHandler(val root: FocusTargetNode, val onInactive: () -> Unit)
