/*
 * Frame for load's one wait, the syncAccounts call. invokeSuspend keeps the outcome and re-enters
 * load, which strips the top bit, rethrows a failure and returns the account in use from the list
 * state.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public SessionRepository savedRepository;
    public final SessionRepository repository;
    public Object result;
    public int state;

    public LoadContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the rest, and calls load with null plus this.
        this.state |= Integer.MIN_VALUE;

        return this.repository.load(null, this);
    }
}
