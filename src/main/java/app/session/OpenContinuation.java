/*
 * Frame for open. It keeps the email and phone so that, after switchAccount resumes, open can go
 * on to signIn without its arguments. Label 1 is the wait on switchAccount and 2 the wait on
 * signIn.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenContinuation extends ContinuationImpl {
    public SessionRepository savedRepository;
    public String email;
    public String phone;
    public Object result;
    public final SessionRepository repository;
    public int state;

    public OpenContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the rest; open gets two nulls, then this.
        this.state |= Integer.MIN_VALUE;

        return this.repository.open(null, null, this);
    }
}
