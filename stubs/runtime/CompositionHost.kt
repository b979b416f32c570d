// Stand-in: the Compose runtime's Recomposer under renamed names (runtime.CompositionHost and its state flow), the
// runtime's predicate lambdas (RuntimeLambdas kind 2: the host has shut down).
package runtime

import kotlinx.coroutines.flow.MutableStateFlow

class CompositionHost {
    enum class State { Idle, Running, ShutDown }

    val stateFlow = MutableStateFlow(State.Idle)
}

class RuntimeLambdas(val kind: Int, completion: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = when (kind) {
        2 -> value == CompositionHost.State.ShutDown
        else -> throw IllegalStateException("RuntimeLambdas kind $kind")
    }
}
