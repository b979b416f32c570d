package app.session;

public final class ContinuationI extends aa.c_2 {
    public SessionRepository savedRepository;
    public final SessionRepository repository;
    public Object result;
    public int state;

    public ContinuationI(SessionRepository sessionRepository, aa.c_2 continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        // Sets the top bit of state, keeping the rest; link gets three nulls, then this.
        return this.repository.link(null, null, null, this);
    }
}
