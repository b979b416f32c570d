/*
 * Holds fetchInfo's progress while it waits: the remote, the email and params, the lock it took
 * and the info it parsed, plus the label and the outcome of the awaited call. invokeSuspend
 * re-enters fetchInfo, which reads all of it from here.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

import model.SessionDetails;
import model.SessionInfo;

public final class FetchInfoContinuation extends ContinuationImpl {
    public SessionRemote savedRemote;
    public SessionDetails details;
    public Object params;
    public String email;
    /**
     * Details, params, email, info and lock are held across the call.
     */
    public SessionInfo info;
    public final SessionRemote remote;
    public Mutex lock;
    public Object result;
    /**
     * This is the label of the point to resume at; fetchInfo sets 1 or 2. Setting the top bit
     * makes it negative, so 1 becomes -2147483647, and subtracting Integer.MIN_VALUE gives 1 back.
     */
    public int state;

    public FetchInfoContinuation(SessionRemote sessionRemote, ContinuationImpl continuation) {
        super(continuation);

        this.remote = sessionRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Top bit of state set, lower bits kept; fetchInfo gets four nulls and this.
        this.state |= Integer.MIN_VALUE;

        return this.remote.fetchInfo(null, null, null, null, this);
    }
}
