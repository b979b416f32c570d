/*
 * Suspend lambda that holds a d9.q_2 target. Running it rethrows a failed resume result,
 * dereferences the target and completes in one step without suspending. create gives each run a
 * new instance over the same target.
 */
package ui.compose;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DrawableInvalidateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {


    public final d9.q_2 target;

    public DrawableInvalidateCoroutine(d9.q_2 target, Continuation continuation) {
        super(2, continuation);
        this.target = target;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming object is ignored; only the captured target is copied into the new
        // instance.
        return new DrawableInvalidateCoroutine(this.target, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DrawableInvalidateCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // getClass throws NullPointerException when target is null; nothing else is done with the
        // target.
        this.target.getClass();
        return Unit.INSTANCE;
    }


}
