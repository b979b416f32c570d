/*
 * Any kind other than 7 throws IllegalStateException on invoke.
 */
package lambdas

/**
 * Composable lambdas in one class, picked by [kind]; the tree builds kind 7 only: the content of an
 * AnimatedVisibility, which runs the wrapped content (composer, changed) in the visibility scope.
 */
class WrappedContent(private val content: Function2<Any?, Any?, Any?>, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (kind) {
        // Ignores the scope and passes 0, not the caller's changed value, as the second argument.
        7 -> content(composer, 0)
        else -> throw IllegalStateException("WrappedContent kind $kind")
    }
}
