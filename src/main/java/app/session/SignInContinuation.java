/*
 * Keeps signIn's state while it is suspended. invokeSuspend calls signIn again with null and false
 * in place of its arguments, so signIn's inputs and working values have to live in these public
 * fields for it to pick up when it comes back in.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Mutex;

public final class SignInContinuation extends ContinuationImpl {
    public Object session;
    public Function1 onSession;
    public boolean sendCode;
    public String email;
    public Mutex lock;
    public String phone;
    public Object result;
    public final SessionRepository repository;
    public int state;

    /**
     * Unlike the sibling classes, this one takes any Continuation as its parent.
     */
    public SignInContinuation(SessionRepository sessionRepository, Continuation continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept for signIn to read on re-entry: the value the awaited call produced, or its
        // failure.
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        // Top bit of state set, lower bits kept; signIn gets false and nulls apart from this.
        return this.repository.signIn(null, null, false, null, this);
    }
}
