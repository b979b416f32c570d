/*
 * Serves as the resumable frame for SessionRepository.clear: the final repository, fixed at
 * construction, is the one re-entered, savedRepository is a separate slot that may change, and
 * result holds the value of the latest resume.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public SessionRepository savedRepository;
    public final SessionRepository repository;
    public Object result;
    public int state;

    public ClearContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the rest; clear gets null and this, nothing more.
        this.state |= Integer.MIN_VALUE;

        return this.repository.clear(null, this);
    }
}
