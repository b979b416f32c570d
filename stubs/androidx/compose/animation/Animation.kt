// Stand-in for Compose animation: AnimatedVisibilityScope and ColumnScope.AnimatedVisibility in its compiled form
// (a_2.b): the content shows while visible, without animating.
package androidx.compose.animation

interface AnimatedVisibilityScope

private object VisibleScope : AnimatedVisibilityScope

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(
        scope: Any?, visible: Boolean, modifier: Any?, enter: Any?, exit: Any?, label: String?, content: Any,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) {
        if (visible) (content as Function3<Any?, Any?, Any?, Any?>).invoke(VisibleScope, composer, 0)
    }
}
