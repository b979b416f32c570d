package app.session;

public final class ContinuationL extends aa.c_2 {
    public SessionRepository savedRepository;
    public final SessionRepository repository;
    public Object result;
    public int state;

    public ContinuationL(SessionRepository sessionRepository, aa.c_2 continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        // Here this comes first, then two nulls and false; the top bit of state is set beforehand.
        return this.repository.switchAccount(this, null, null, false);
    }
}
