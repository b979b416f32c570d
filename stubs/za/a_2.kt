// Stand-in: kotlinx.coroutines' internal threadContextElements (m): how many elements of the context the
// undispatched call carries along.
package za

import kotlin.coroutines.CoroutineContext

object a_2 {
    /**
     * Counts every element, not only ThreadContextElements as kotlinx.coroutines does.
     */
    fun m(context: CoroutineContext): Any = context.fold(0) { count, _ -> count + 1 }
}
