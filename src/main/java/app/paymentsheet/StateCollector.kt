package app.paymentsheet

/**
 * Coroutine body that collects changes of owner.state with StateChangeCollector.
 */
class StateCollector(
    val owner: PaymentSheetState,
    completion: Y9.c_2<*>?
) : lambdas.ContinuationImpl2(2, completion), functions.ComposeContentFunction {
    var stage: Int = 0

    /**
     * A fresh instance per start, so stage begins at 0 each time.
     */
    override fun create(value: Any?, completion: Y9.c_2<*>): Y9.c_2<*> = StateCollector(this.owner, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val taskScope: launching.TaskScope = scope as launching.TaskScope
        return (create(taskScope, completion as Y9.c_2<*>) as StateCollector).invokeSuspend(U9.x_2.a)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = suspension.SuspendState.COROUTINE_SUSPENDED
        when (this.stage) {
            0 -> {
                a.a_2.T(value)
                val stateHolder: xa.MutableStateHolder = this.owner.state
                val selector = StateFlowSelector(0, stateHolder)
                val collector = StateChangeCollector(this.owner, null)
                // Stage is set before the call that may suspend, so resuming enters stage 1 and
                // finishes.
                this.stage = 1
                if (xa.Q.e(selector, collector, this) === suspended) return suspended
            }

            1 -> a.a_2.T(value)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return U9.x_2.a
    }
}
