// Stand-in: ComposeUiNode's companion under its short name: the node constructor (b) and the setters of a compiled
// layout node (S.d_2.S runs them on the composer): modifier (d, which emits the node), composition locals (e),
// measure policy (f, which names the node's kind) and key hash (g).
package D0

import androidx.compose.ui.Modifier
import compose.LayoutPolicy
import runtime.Composer

object j_2 {
    @JvmField
    val b: () -> Any? = { null }

    @JvmField
    val d: (Composer, Modifier) -> Unit = { composer, modifier -> composer.setNodeModifier(modifier) }

    /**
     * Ignores the composition locals, which Compose's setter stores on the node.
     */
    @JvmField
    val e: (Composer, Any?) -> Unit = { _, _ -> }

    @JvmField
    val f: (Composer, LayoutPolicy) -> Unit = { composer, policy -> composer.setNodeKind(policy.kind) }

    @JvmField
    val g: (Composer, Int) -> Unit = { _, _ -> }
}
