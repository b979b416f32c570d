@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
package app.paymentsheet

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine body that collects changes of owner.state with StateChangeCollector.
 */
class StateCollector(
    val owner: PaymentSheetState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var stage: Int = 0

    /**
     * A fresh instance per start, so stage begins at 0 each time.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = StateCollector(this.owner, completion as Continuation<Any?>)

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val taskScope: CoroutineScope = scope as CoroutineScope
        return (create(taskScope, completion as Continuation<*>) as StateCollector).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (this.stage) {
            0 -> {
                value.throwOnFailure()
                val stateHolder: MutableStateFlow<*> = this.owner.state
                val selector = StateFlowSelector(0, stateHolder)
                val collector = StateChangeCollector(this.owner, null)
                // Stage is set before the call that may suspend, so resuming enters stage 1 and
                // finishes.
                this.stage = 1
                if ((kotlinx.coroutines.flow.Flow<Any?>::collectLatest as (Any?, Any?, Any?) -> Any?)(selector, collector, this) === suspended) return suspended
            }

            1 -> value.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
