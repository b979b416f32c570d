// Stand-in: the Compose runtime's ComposableLambdaImpl and rememberComposableLambda under renamed names: a composable
// lambda kept under its key, run with the composer it is given (as content, or as scoped content).
package composables

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.TypeIntrinsics

@Suppress("UNCHECKED_CAST")
class ComposableContent(val key: Int, private val block: Any) : Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, FunctionBase<Any?> {
    /** The block's arity, which a cast to a function type checks: scoped content passes for a Function3. */
    override val arity: Int get() = TypeIntrinsics.getFunctionArity(block)

    override fun invoke(composer: Any?, changed: Any?): Any? = (block as Function2<Any?, Any?, Any?>)(composer, changed)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = (block as Function3<Any?, Any?, Any?, Any?>)(scope, composer, changed)
}

object ContentFactory {
    /** The stand-in runs the whole content on every pass, so the lambda of this pass is the one to keep. */
    @JvmStatic
    fun remember(key: Int, block: Any, composer: runtime.Composer) = ComposableContent(key, block)
}
