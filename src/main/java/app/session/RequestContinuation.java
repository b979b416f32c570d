/*
 * Frame for request's wait on the io context. When withContext completes, invokeSuspend stores the
 * raw outcome (the JSON or a failure) and re-enters request, which returns it unchanged. The frame
 * then boxes it so the waiting caller can unwrap it through valueOf.
 */
package app.session;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {
    public final SessionRemote remote;
    public Object result;
    public int state;

    public RequestContinuation(SessionRemote sessionRemote, ContinuationImpl continuation) {
        super(continuation);

        this.remote = sessionRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the lower bits.
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.remote.request(null, null, null, this);

        // The COROUTINE_SUSPENDED marker is passed back as it is and never wrapped.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // a finished call is handed back wrapped
        return Results.box(outcome);
    }
}
