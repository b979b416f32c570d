/*
 * Coroutine frame that, on resume, stores the result, flags its state and calls owner.resolve
 * again with itself as the continuation.
 */
package app.runtime;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public boolean resumed;
    public Object result;
    public final IdLabel owner;
    public int state;

    public OwnerContinuation(IdLabel timerId, ContinuationImpl continuation) {
        super(continuation);

        this.owner = timerId;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is the usual Kotlin flag for a resumed frame.
        this.state |= Integer.MIN_VALUE;

        return this.owner.resolve(this);
    }
}
