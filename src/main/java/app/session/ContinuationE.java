package app.session;

public final class ContinuationE extends aa.c_2 {
    public SessionRepository savedRepository;
    public final SessionRepository repository;
    public Object result;
    public int state;

    public ContinuationE(SessionRepository sessionRepository, aa.c_2 continuation) {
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
