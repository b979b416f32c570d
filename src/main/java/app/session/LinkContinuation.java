/*
 * Frame for link's one wait, the post call. When post completes, invokeSuspend re-enters link.
 * Link sees the negative state and unwraps the stored outcome through SessionRemote.valueOf, so a
 * failure surfaces as an exception.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LinkContinuation extends ContinuationImpl {
    public SessionRepository savedRepository;
    public final SessionRepository repository;
    public Object result;
    public int state;

    public LinkContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        // Sets the top bit of state, keeping the rest; link gets three nulls, then this.
        return this.repository.link(null, null, null, this);
    }
}
