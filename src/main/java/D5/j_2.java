package D5;

import static kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED;

import app.link.PollContinuation;
import app.link.ResumableCall;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.YieldKt;
import payment.model.L1_2;

/**
 * The wallet's confirmation step: its configuration (j, an R6.K_2) and extras (m_2). x and y give the dispatcher a
 * turn before they answer, each on its frame.
 */
public final class j_2 {
    public final Object j;
    public final L1_2 m_2;
    public final List<z7.l> confirmations = new ArrayList<>();

    public j_2(Object j, L1_2 m_2) {
        this.j = j;
        this.m_2 = m_2;
    }

    /** The confirmation of a payment method the consumer entered, with its option and CVC. */
    public z7.l Q(payment.model.V_2 paymentMethod, Y6.j_2 option, String cvc, String extra) {
        z7.l confirmation = new z7.l(((R6.K_2) j).j, null, option, paymentMethod, cvc);
        confirmations.add(confirmation);
        return confirmation;
    }

    /** The wallet's result for the consumer's saved details: completed with them when confirmed, else canceled. */
    public Object x(R6.Z_2 details, Object argument, Object confirmed, Continuation continuation) {
        ResumableCall frame;
        if (continuation instanceof ResumableCall resumed && resumed.label < 0) {
            (frame = resumed).label -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(frame.result);
        } else {
            frame = new ResumableCall(this, (ContinuationImpl) continuation);
            frame.value$0 = details;
            frame.argument$0 = argument;
            frame.flag$0 = Boolean.TRUE.equals(confirmed);
            frame.label = 1;
            Object result = YieldKt.yield(frame);
            if (result == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return frame.flag$0 ? new R6.n_2("completed", frame.value$0.j) : R6.f_2.a;
    }

    /** The last confirmation made, once the dispatcher had its turn (null when none was). */
    public Object y(Object unused, Continuation continuation) {
        PollContinuation frame;
        if (continuation instanceof PollContinuation resumed && resumed.label < 0) {
            (frame = resumed).label -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(frame.result);
        } else {
            frame = new PollContinuation(this, (ContinuationImpl) continuation);
            frame.receiver$0 = this;
            frame.label = 1;
            Object result = YieldKt.yield(frame);
            if (result == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        List<z7.l> made = frame.receiver$0.confirmations;
        return made.isEmpty() ? null : made.get(made.size() - 1);
    }
}
