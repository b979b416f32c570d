/*
 * Frame for refresh. It keeps the session being renewed and the repository's lock, so refresh can
 * carry on and unlock after any wait. Label 1 waits on the lock, 2 on the refresh request and 3 on
 * updateAccounts.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class RefreshContinuation extends ContinuationImpl {
    public SessionRepository savedRepository;
    public Mutex lock;
    public final SessionRepository repository;
    public Object session;
    public Object result;
    public int state;

    public RefreshContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the lower bits; refresh gets null for everything
        // except this.
        this.state |= Integer.MIN_VALUE;

        return this.repository.refresh(null, this);
    }
}
