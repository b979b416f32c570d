/*
 * Frame for SessionStore.write. invokeSuspend stores withContext's outcome and calls write again.
 * write clears the top bit, rethrows a failure, and otherwise returns Unit without using the
 * result's value.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
    public SessionStore savedStore;
    public final SessionStore store;
    public Object result;
    public int state;

    public WriteContinuation(SessionStore sessionStore, ContinuationImpl continuation) {
        super(continuation);

        this.store = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the rest; write gets two nulls and this.
        this.state |= Integer.MIN_VALUE;

        return this.store.write(null, null, this);
    }
}
