/*
 * Holds the state of one suspended call to function.d. invokeSuspend stores the resumed value in
 * result, marks label, and calls function.d again with this object as its continuation, so the
 * call picks up where it stopped.
 */
package app.paymentsheet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final B.f_2 function;
    public Object result;
    public int label;
    public B.f_2 flow;

    public ResultContinuation(
            B.f_2 paramFunction,
            Continuation continuation) {
        super(continuation);
        this.function = paramFunction;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit marks that the call resumes a suspended run.
        this.label |= (int)0x80000000;
        return this.function.d(null, this);
    }
}
