package app.session;

public final class ContinuationY extends aa.c_2 {
    public SessionRepository savedRepository;
    public final SessionRepository repository;
    public Object result;
    public int state;

    public ContinuationY(SessionRepository sessionRepository, aa.c_2 continuation) {
        super(continuation);

        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the rest; attach gets three nulls, then this.
        this.state |= Integer.MIN_VALUE;

        return this.repository.attach(null, null, null, this);
    }
}
