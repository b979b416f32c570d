package app.session;

public final class ContinuationW extends aa.c_2 {
    public final SessionRemote remote;
    public Object result;
    public int state;

    public ContinuationW(SessionRemote sessionRemote, aa.c_2 continuation) {
        super(continuation);

        this.remote = sessionRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the lower bits.
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.remote.request(null, null, null, this);

        // The COROUTINE_SUSPENDED marker is passed back as it is and never wrapped.
        if (outcome == Z9.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // a finished call is handed back wrapped
        return new U9.l(outcome);
    }
}
