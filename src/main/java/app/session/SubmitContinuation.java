/*
 * Lets submit resume after suspending: invokeSuspend stores what the frame was resumed with and
 * calls submit again, with this frame in place of the real arguments.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitContinuation extends ContinuationImpl {
    /**
     * Set after construction, unlike repository, which only the constructor fills.
     */
    public SessionRepository savedRepository;
    public final SessionRepository repository;
    public Object result;
    public int state;

    public SubmitContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        // Sets the top bit of state, keeping the rest; submit gets seven nulls, then this.
        return this.repository.submit(null, null, null, null, null, null, null, this);
    }
}
