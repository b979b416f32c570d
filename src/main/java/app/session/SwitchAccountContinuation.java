/*
 * Lets switchAccount resume: invokeSuspend keeps the resume value in result and calls
 * switchAccount again, passing the frame as the first argument rather than the last.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SwitchAccountContinuation extends ContinuationImpl {
    /**
     * Left for switchAccount to set; the constructor fills only repository.
     */
    public SessionRepository savedRepository;
    public final SessionRepository repository;
    public Object result;
    public int state;

    public SwitchAccountContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        // Here this comes first, then two nulls and false; the top bit of state is set beforehand.
        return this.repository.switchAccount(this, null, null, false);
    }
}
