package app.session;

public final class ContinuationA extends aa.c_2 {
    public SessionRepository savedRepository;
    public Object result;
    public final SessionRepository repository;
    public int state;

    public ContinuationA(SessionRepository sessionRepository, aa.c_2 continuation) {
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
