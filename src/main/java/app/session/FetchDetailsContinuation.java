/*
 * Lets SessionRemote.fetchDetails suspend and resume: the resumed call re-enters it with this
 * frame alone, so everything it needs afterwards comes from these fields, and the final remote
 * fixes which instance is re-entered.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

import model.SessionDetails;

public final class FetchDetailsContinuation extends ContinuationImpl {
    public SessionRemote savedRemote;
    /**
     * Details, params, id and lock are held across the call.
     */
    public SessionDetails details;
    public Object params;
    public String id;
    public final SessionRemote remote;
    public Mutex lock;
    /**
     * The value this frame was last resumed with, stored just before re-entry.
     */
    public Object result;
    public int state;

    public FetchDetailsContinuation(SessionRemote sessionRemote, ContinuationImpl continuation) {
        super(continuation);

        this.remote = sessionRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Top bit of state set, lower bits kept; fetchDetails gets three nulls and this.
        this.state |= Integer.MIN_VALUE;

        return this.remote.fetchDetails(null, null, null, this);
    }
}
