/*
 * Pairs a coroutine context with suspend work; s_2 is a suspend function over a scope that awaits
 * owner.work() and ignores the scope.
 */
package x8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Work that runs in its own context: s_2 runs the work. */
class u_2(@JvmField val context: CoroutineContext, @JvmField val work: suspend () -> Unit)

class s_2(val owner: u_2, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.work()
}
