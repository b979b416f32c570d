/*
 * Coroutine frame for SuspendFunction.fetch: it keeps fetch's locals, useCase and state, plus the
 * suspension label across a suspend, and resumes by re-entering fetch with itself as the
 * continuation.
 */
package app.checkout;

import app.fetch.SuspendFunction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchStateContinuation extends ContinuationImpl {

    public final SuspendFunction owner;
    public SuspendFunction useCase;
    public PaymentOption state;
    public Object result;
    /**
     * After invokeSuspend sets the sign bit, a label of 2 reads as 0x80000002.
     */
    public int label;

    public FetchStateContinuation(SuspendFunction owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended invocation.
        label |= Integer.MIN_VALUE;
        return owner.fetch(null, this);
    }
}
