/*
 * Builds and runs the wallet's confirmations as z7.l values. Q assembles one from an entered
 * method. x gets one from the consumer's saved details through SwitchCallable, waits in y until
 * the client has run it, then reads the intent's status. x and y follow the coroutine frame
 * protocol: a frame whose label has its sign bit set is a resumption, and that bit is cleared
 * before the stored result is read.
 */
package D5;

import static kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED;

import app.link.PollContinuation;
import app.link.ResumableCall;
import app.link.SwitchCallable;
import app.session.SessionRemote;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONObject;
import payment.model.L1_2;
import payment.model.V2_2;
import payment.model.s_2;

/**
 * The wallet's confirmation step: its configuration (j, an R6.K_2, whose client confirms) and extras (m_2). Q makes the
 * confirmation of a payment method the consumer entered; x confirms with the consumer's saved details and gives the
 * wallet's result; y runs a confirmation through the client. x and y run on their frames.
 */
public final class j_2 {
    /**
     * Held as Object, but Q casts it to R6.K_2, so it must be one.
     */
    public final Object j;
    public final L1_2 m_2;

    public j_2(Object j, L1_2 m_2) {
        this.j = j;
        this.m_2 = m_2;
    }

    /** The confirmation of a payment method the consumer entered, with its CVC (left out when the configuration says so). */
    public z7.l Q(payment.model.V_2 paymentMethod, Y6.j_2 option, String cvc, String extra) {
        R6.K_2 config = (R6.K_2) j;
        // Example: cvc "123" with config.q false is sent as "123"; config.q true, or a null cvc,
        // sends null instead.
        V2_2 options = new V2_2(2, cvc == null || config.q ? null : cvc, s_2.OnSession);
        return new z7.l(config.j, new z7.Y_2(paymentMethod, options, m_2, 20), new app.paymentsheet.ConfirmationTracker(), config.A, config.p);
    }

    /**
     * Pays with the consumer's saved details (a t7.ConsumerDetails) on their session: the confirmation SwitchCallable kind 0 makes
     * for them, run by y. The wallet's result: the confirmed intent's status and the details it was paid with.
     */
    public Object x(R6.ConsumerSession session, Object details, Object cvc, Continuation continuation) {
        ResumableCall frame;
        Object result;
        // A ResumableCall with a negative label means this call is resuming. Subtracting
        // Integer.MIN_VALUE clears the sign bit and leaves label 1, and frame.result then holds
        // y's value.
        if (continuation instanceof ResumableCall resumed && resumed.label < 0) {
            (frame = resumed).label -= Integer.MIN_VALUE;
            result = frame.result;
        } else {
            frame = new ResumableCall(this, (ContinuationImpl) continuation);
            // Session and details are stored on the frame because the code after a suspension can
            // reach them only through it; details is read back for the id.
            frame.session = session;
            frame.details = details;
            // SwitchCallable kind 0 runs at once and must yield a z7.l, or the cast throws.
            z7.l confirmation = (z7.l) new SwitchCallable(this, new R6.SavedDetails((t7.ConsumerDetails) details, session), null, cvc, null, 0).invoke();
            // Label 1 is set before y is called, so that a resumption skips straight to reading
            // the result.
            frame.label = 1;
            // If y suspends, its marker goes up to the caller at once, and the call later
            // continues through the frame.
            if ((result = y(confirmation, frame)) == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        // The status is read with optString, so an intent without one does not throw.
        JSONObject intent = (JSONObject) SessionRemote.valueOf(result);
        // The id comes from the saved details kept on the frame, not from the intent.
        return new R6.n_2(intent.optString("status"), ((t7.ConsumerDetails) frame.details).id);
    }

    /** Runs the confirmation through its client: the confirmed intent. */
    public Object y(Object confirmation, Continuation continuation) {
        PollContinuation frame;
        if (continuation instanceof PollContinuation resumed && resumed.label < 0) {
            (frame = resumed).label -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
        frame = new PollContinuation(this, (ContinuationImpl) continuation);
        frame.receiver$0 = this;
        frame.label = 1;
        // Whatever run returns goes back unchanged, and x treats COROUTINE_SUSPENDED as a
        // suspension.
        return ((z7.l) confirmation).run(frame);
    }
}
