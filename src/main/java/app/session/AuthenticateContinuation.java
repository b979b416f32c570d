/*
 * Serves as the resumable frame for SessionRemote.authenticate: the final remote fixes which
 * instance each resume re-enters, and result holds the latest value the frame was resumed with.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.sync.Mutex;

public final class AuthenticateContinuation extends ContinuationImpl {
    /**
     * Action, strings, value and lock are held across the call.
     */
    public Function3 action;
    /**
     * A reassignable slot, separate from the final remote that is re-entered.
     */
    public SessionRemote savedRemote;
    public Object value;
    public String email;
    public String phone;
    public String name;
    public String country;
    public final SessionRemote remote;
    public Mutex lock;
    public Object result;
    public int state;

    public AuthenticateContinuation(SessionRemote sessionRemote, ContinuationImpl continuation) {
        super(continuation);

        this.remote = sessionRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Top bit of state set, lower bits kept; authenticate gets six nulls and this.
        this.state |= Integer.MIN_VALUE;

        return this.remote.authenticate(null, null, null, null, null, null, this);
    }
}
