/*
 * Carries SessionRepository.detach across suspension: the final repository is the one re-entered,
 * savedRepository is a separate mutable slot, and each resume records its value before calling
 * detach with itself.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetachContinuation extends ContinuationImpl {
    public SessionRepository savedRepository;
    public final SessionRepository repository;
    public Object result;
    public int state;

    public DetachContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        // Sets the top bit of state, keeping the rest; detach gets two nulls, then this.
        return this.repository.detach(null, null, this);
    }
}
