/*
 * Lets verify resume. invokeSuspend keeps the resume value and calls verify again with null and
 * this frame, so the real argument is not passed a second time.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyContinuation extends ContinuationImpl {
    public SessionRepository savedRepository;
    public final SessionRepository repository;
    public Object result;
    public int state;

    public VerifyContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the rest; verify gets null and this, nothing more.
        this.state |= Integer.MIN_VALUE;

        return this.repository.verify(null, this);
    }
}
