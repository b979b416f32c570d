/*
 * Runs a payment as three suspending steps written in the continuation style Kotlin coroutines use
 * from Java. A step either returns its value, returns the suspension marker after handing its
 * frame to the callee, or returns a failure box from ResultKt.createFailure. process chains
 * resolve, validate and PaymentRepository.confirm through one frame whose label records the next
 * step. The steps share the CustomerRepository: resolve stores the verified session on it, and
 * validate and confirm both read that session back, so resolve has to run first.
 */
package app.checkout;

import static kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED;

import app.customer.CustomerRepository;
import app.payment.PaymentRepository;
import app.session.SessionRemote;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import model.ConsumerPaymentDetails;
import model.SessionDetails;
import org.json.JSONObject;

/**
 * Pays with the consumer's payment details: the session is resolved, the details validated, then the payment intent
 * is confirmed with them. Each step answers with a Result (what it gives, or why it failed), boxed by its frame when
 * it resumes.
 */
public final class PaymentProcessor {
    private final PaymentRepository payments;

    public PaymentProcessor(PaymentRepository payments) {
        this.payments = payments;
    }

    /** The consumer's verified session (renewed when it has expired). */
    public Object resolve(CustomerRepository customer, Continuation continuation) {
        ResolveStepContinuation frame;
        Object result;
        // A negative label marks a frame being resumed. Subtracting Integer.MIN_VALUE clears the
        // sign bit, so a label of 1 with that bit set reads 1 again, and the outcome the callee
        // left on the frame is used instead of calling it again.
        if (continuation instanceof ResolveStepContinuation resumed && resumed.label < 0) {
            (frame = resumed).label -= Integer.MIN_VALUE;
            result = frame.result;
        } else {
            frame = new ResolveStepContinuation(this, (ContinuationImpl) continuation);
            frame.label = 1;
            // Kept on the frame so the code after a suspension stores the session on the frame's
            // customer.
            frame.customer = customer;
            try {
                // Opens a session for the customer's email; a suspension marker means the frame is
                // resumed later with the outcome.
                if ((result = customer.getSessions().open(customer.getEmail(), null, frame)) == getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            } catch (Exception e) {
                return ResultKt.createFailure(e);
            }
        }
        try {
            SessionDetails session = (SessionDetails) SessionRemote.valueOf(result);
            // The check comes before setSession, so this method only stores verified sessions.
            if (!session.getVerified()) {
                throw new InvalidStateException("The consumer's session is not verified");
            }
            frame.customer.setSession(session);
            return session;
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }

    /** The payment details with this id as the account has them now; an expired card fails. */
    public Object validate(CustomerRepository customer, String detailsId, Continuation continuation) {
        ValidateStepContinuation frame;
        Object result;
        if (continuation instanceof ValidateStepContinuation resumed && resumed.label < 0) {
            (frame = resumed).label -= Integer.MIN_VALUE;
            result = frame.result;
        } else {
            frame = new ValidateStepContinuation(this, (ContinuationImpl) continuation);
            frame.label = 1;
            try {
                // Reads the session that resolve stored on the customer.
                if ((result = customer.getRemote().fetchDetails(customer.getSession(), detailsId, null, frame)) == getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            } catch (Exception e) {
                return ResultKt.createFailure(e);
            }
        }
        try {
            ConsumerPaymentDetails details = ConsumerPaymentDetails.parse((JSONObject) SessionRemote.valueOf(result));
            if (details.isExpired(java.util.Calendar.getInstance())) {
                throw new InvalidStateException("The card ending in " + details.getLast4() + " has expired");
            }
            return details;
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }

    /** Pays paymentRequest's intent with its payment details: the confirmed intent. */
    public Object process(CustomerRepository customer, PaymentViewModel paymentRequest, Continuation continuation) {
        ProcessPaymentContinuation frame;
        Object result;
        if (continuation instanceof ProcessPaymentContinuation resumed && resumed.label < 0) {
            (frame = resumed).label -= Integer.MIN_VALUE;
            result = frame.result;
        } else {
            frame = new ProcessPaymentContinuation(this, (ContinuationImpl) continuation);
            // Both arguments go on the frame so every step, including one entered on resume, reads
            // them from there.
            frame.customer = customer;
            frame.paymentRequest = paymentRequest;
            result = null;
        }
        try {
            // Cases fall through with no break. With no suspension the steps run in one pass, and
            // a resumed frame enters at the case after the step that suspended: label 2 continues
            // straight to confirm.
            switch (frame.label) {
                case 0:
                    frame.label = 1;
                    if ((result = resolve(frame.customer, frame)) == getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                case 1:
                    // resolve's value is dropped; the step matters for the session it leaves on
                    // the customer.
                    SessionRemote.valueOf(result);
                    frame.label = 2;
                    if ((result = validate(frame.customer, frame.paymentRequest.getDetailsId(), frame)) == getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                case 2:
                    // The validated details are dropped; the step is run for its expiry check.
                    SessionRemote.valueOf(result);
                    frame.label = 3;
                    if ((result = payments.confirm(frame.paymentRequest, frame.customer.getSession(), frame)) == getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                default:
                    return SessionRemote.valueOf(result);
            }
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }
}
