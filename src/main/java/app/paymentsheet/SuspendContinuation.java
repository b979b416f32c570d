package app.paymentsheet;

import app.session.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final SuspendAction suspendAction;
    public Object payload;
    public u8.LoadedCustomer value;
    public SuspendAction action;
    public StateHolder state;
    public Object result;
    public int label;

    public SuspendContinuation(SuspendAction paramSuspendAction,
                               ContinuationImpl paramContinuationImpl) {
        super(paramContinuationImpl);
        this.suspendAction = paramSuspendAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks that the call resumes a suspended run.
        this.label |= (int)0x80000000;
        // The other arguments are null because the resumed run works from the fields of this
        // continuation.
        obj = this.suspendAction.perform(null, null, null, this);
        // A suspension marker is returned unchanged so the caller suspends too; any other value is
        // wrapped in Result.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Results.box(obj);
    }
}
