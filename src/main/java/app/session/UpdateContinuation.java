/*
 * Frame for SessionStore.update. invokeSuspend stores withContext's outcome and calls update
 * again. update sees the top bit set, clears it, and then returns the transformed string or
 * rethrows the failure.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public SessionStore savedStore;
    public final SessionStore store;
    public Object result;
    public int state;

    public UpdateContinuation(SessionStore sessionStore, ContinuationImpl continuation) {
        super(continuation);

        this.store = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the lower bits; update gets three nulls and this.
        this.state |= Integer.MIN_VALUE;

        return this.store.update(null, null, null, this);
    }
}
