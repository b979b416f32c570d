// Stand-in: kotlinx.coroutines' first(predicate) under a renamed name (see runtime/CompositionHost.kt).
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object FlowOps {
    suspend fun <T> collectWith(flow: Flow<T>, predicate: suspend (T) -> Boolean): T = flow.first(predicate)
}
