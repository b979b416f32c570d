/*
 * Frame for query's wait on a GET request. invokeSuspend stores the request's outcome and
 * re-enters query. Query sees the negative state and returns the JSON through valueOf, or throws
 * the failure.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl {
    public SessionRemote savedRemote;
    public final SessionRemote remote;
    public Object result;
    public int state;

    public QueryContinuation(SessionRemote sessionRemote, ContinuationImpl continuation) {
        super(continuation);

        this.remote = sessionRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, keeping the lower bits; query receives two nulls and this.
        this.state |= Integer.MIN_VALUE;

        return this.remote.query(null, null, this);
    }
}
