/*
 * Frame for resume. It keeps the email so that, after fetchInfo resumes, resume can reject an
 * unknown account by that email and then call authenticate. Label 1 waits on the look-up and 2 on
 * authenticate.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public SessionRepository savedRepository;
    public String email;
    public Object result;
    public final SessionRepository repository;
    public int state;

    public ResumeContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the rest, then calls resume with only this non-null.
        this.state |= Integer.MIN_VALUE;

        return this.repository.resume(null, null, null, this);
    }
}
