/*
 * Lets SessionRemote.upload resume. The frame keeps only the remote, the resume value and the
 * state; upload saves no other values in it.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {
    public final SessionRemote remote;
    public Object result;
    public int state;

    public UploadContinuation(SessionRemote sessionRemote, ContinuationImpl continuation) {
        super(continuation);

        this.remote = sessionRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the rest; upload gets three nulls and this.
        this.state |= Integer.MIN_VALUE;

        return this.remote.upload(null, null, null, this);
    }
}
