/*
 * Frame for post's one wait on request. When re-entered, post ignores its null arguments and
 * returns the stored outcome through valueOf, which unwraps it or throws its failure.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PostContinuation extends ContinuationImpl {
    public SessionRemote savedRemote;
    public final SessionRemote remote;
    public Object result;
    public int state;

    public PostContinuation(SessionRemote sessionRemote, ContinuationImpl continuation) {
        super(continuation);

        this.remote = sessionRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the lower bits; post gets five nulls and this.
        this.state |= Integer.MIN_VALUE;

        return this.remote.post(null, null, null, null, null, this);
    }
}
