// Stand-in for Compose UI's focus API: FocusManager (also focus.FocusController), FocusDirection, FocusRequester
// (also focus.FocusTarget), FocusState (also j0.s_2) and the focusRequester / onFocusChanged modifiers with their
// short facade a_2. compose.TreeFocusManager moves the focus over the tree's focusable nodes.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier
import compose.ComposeTree
import compose.Group
import ui.UiModifier

interface FocusManager {
    fun clearFocus(force: Boolean = false)
    fun moveFocus(focusDirection: FocusDirection): Boolean
}

class FocusDirection private constructor(private val name: String) {
    override fun toString() = name

    /**
     * Only Next and Previous; Compose's FocusDirection also has Left, Right, Up, Down, Enter and
     * Exit.
     */
    companion object {
        val Next = FocusDirection("Next")
        val Previous = FocusDirection("Previous")
    }
}

/** Focuses the node whose modifier holds it, in the tree that last emitted that node. */
class FocusRequester : focus.FocusTarget, j0.p_2 {
    private var tree: ComposeTree? = null
    private var group: Group? = null

    internal fun bind(tree: ComposeTree, group: Group) {
        this.tree = tree
        this.group = group
    }

    fun requestFocus() {
        val tree = checkNotNull(tree) { "FocusRequester is not attached to a node" }
        tree.focusManager.focus(group)
    }
}

/**
 * Only isFocused; Compose's FocusState also has hasFocus and isCaptured.
 */
interface FocusState {
    val isFocused: Boolean
}

internal class FocusStateImpl(override val isFocused: Boolean) : j0.s_2 {
    override fun toString() = if (isFocused) "Active" else "Inactive"
}

class FocusRequesterElement(val requester: FocusRequester) : Modifier.Element

class FocusChangedElement(val onFocusChanged: (FocusState) -> Unit) : Modifier.Element

fun Modifier.focusRequester(focusRequester: FocusRequester): Modifier = this then FocusRequesterElement(focusRequester)

fun Modifier.onFocusChanged(onFocusChanged: (FocusState) -> Unit): Modifier = this then FocusChangedElement(onFocusChanged)

object a_2 {
    /** focusRequester */
    @JvmStatic
    fun b(modifier: UiModifier, focusRequester: Any?): UiModifier =
        if (focusRequester == null) modifier else modifier.focusRequester(focusRequester as FocusRequester) as UiModifier

    /** onFocusChanged */
    @JvmStatic
    fun c(modifier: UiModifier, onFocusChanged: ((FocusState) -> Any?)?): UiModifier =
        if (onFocusChanged == null) modifier else modifier.onFocusChanged { onFocusChanged(it) } as UiModifier
}
