// Stand-in for Compose animation's AnimatedContentScope (the receiver of a navigation destination's content) and
// AnimatedVisibility, which shows its content while visible; nothing is animated.
package androidx.compose.animation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import compose.emit

interface AnimatedContentScope

interface AnimatedVisibilityScope

internal object AnimatedContentScopeInstance : AnimatedContentScope, AnimatedVisibilityScope

@Composable
fun ColumnScope.AnimatedVisibility(visible: Boolean, modifier: Modifier = Modifier, content: @Composable AnimatedVisibilityScope.() -> Unit) {
    if (visible) emit("box", content.javaClass, modifier) { AnimatedContentScopeInstance.content() }
}

object a_2 {
    /** ColumnScope.AnimatedVisibility(visible, modifier, enter, exit, label, content) */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(scope: ColumnScope, visible: Boolean, modifier: Modifier?, enter: Any?, exit: Any?, label: String?, content: Function3<*, *, *, *>,
          composer: runtime.Composer, changed: Int, mask: Int) =
        scope.AnimatedVisibility(visible, modifier ?: Modifier) { (content as Function3<Any, Any, Int, Unit>)(this, composer, 0) }
}
