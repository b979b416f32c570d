package app.session;

public final class ContinuationU extends aa.c_2 {
    public final SessionRemote remote;
    public Object result;
    public int state;

    public ContinuationU(SessionRemote sessionRemote, aa.c_2 continuation) {
        super(continuation);

        this.remote = sessionRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the rest; upload gets three nulls and this.
        this.state |= Integer.MIN_VALUE;

        return this.remote.upload(null, null, null, this);
    }
}
