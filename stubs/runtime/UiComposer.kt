// Stand-in: Compose runtime names the address element's compiled content uses: the composer (runtime.UiComposer,
// the same as runtime.Composer), MutableState (runtime.MutableValue), Composer.Empty (runtime.Slots) and the
// node-applier update and LaunchedEffect (runtime.ComposerOps).
package runtime

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

typealias UiComposer = Composer

typealias MutableValue = androidx.compose.runtime.MutableState<*>

object Slots {
    @JvmField
    val EMPTY = EmptySentinel.INSTANCE
}

object ComposerOps {
    /** Updater.set: the measure policy names the node's kind, the modifier makes the node; the rest is inert. */
    @JvmStatic
    fun update(composer: Composer, setter: node.NodeOps.Setter, value: Any?) = when (setter) {
        node.NodeOps.setMeasurePolicy -> composer.setNodeKind((value as layout.MeasurePolicy).kind)
        node.NodeOps.setModifier -> composer.setNodeModifier(value as Modifier)
        else -> Unit
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchEffect(composer: Composer, block: Function2<*, *, *>, key: Any?) =
        LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit)
}
