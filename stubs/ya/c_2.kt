// Stand-in: kotlinx.coroutines' internal flow helpers: the NULL sentinel (b) and withContextUndispatched (c), which
// runs the block with value in the given context.
package ya

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

object c_2 {
    @JvmField
    val b = Any()

    /**
     * Ignores countOrElement and may dispatch through withContext, unlike kotlinx.coroutines,
     * which runs the block undispatched.
     */
    suspend fun c(context: CoroutineContext, value: Any?, countOrElement: Any?, block: suspend (Any?) -> Unit) =
        withContext(context) { block(value) }
}
