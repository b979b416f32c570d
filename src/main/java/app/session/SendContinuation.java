/*
 * Frame for send's wait on a POST request. Re-entered with the outcome, send returns it through
 * valueOf, which gives the caller the response's JSON or throws the failure.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendContinuation extends ContinuationImpl {
    public final SessionRemote remote;
    public Object result;
    public int state;

    public SendContinuation(SessionRemote sessionRemote, ContinuationImpl continuation) {
        super(continuation);

        this.remote = sessionRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the rest; send gets three nulls and this.
        this.state |= Integer.MIN_VALUE;

        return this.remote.send(null, null, null, this);
    }
}
