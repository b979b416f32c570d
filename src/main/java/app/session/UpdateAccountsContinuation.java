/*
 * Lets updateAccounts resume after suspending. invokeSuspend records the resume value and calls
 * updateAccounts again with this frame, so the account state and anything else it needs afterwards
 * have to be kept in these fields.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import accounts.AccountListState;

public final class UpdateAccountsContinuation extends ContinuationImpl {
    /**
     * Not set by the constructor, unlike repository.
     */
    public SessionRepository savedRepository;
    /**
     * Holds an AccountListState across the call.
     */
    public AccountListState accountState;
    public final SessionRepository repository;
    public Object result;
    public int state;

    public UpdateAccountsContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        // Top bit of state set, lower bits kept; updateAccounts gets two nulls and this.
        return this.repository.updateAccounts(null, null, this);
    }
}
