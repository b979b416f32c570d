/*
 * Kotlin coroutine continuation for the suspending IndexedBundle.resolve call. On resume it stores
 * the result, sets the sign bit of state and calls resolve again with itself, so the call can
 * continue from where it suspended.
 */
package interop;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final IndexedBundle owner;
    public IndexedBundle delegate;
    public Object result;
    public int state;

    public SuspendContinuation(IndexedBundle indexedBundle, ContinuationImpl continuation) {
        super(continuation);
        this.owner = indexedBundle;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspending call.
        this.state |= Integer.MIN_VALUE;

        return owner.resolve(null, this);
    }
}
