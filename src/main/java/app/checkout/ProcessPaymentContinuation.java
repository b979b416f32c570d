/*
 * Suspension frame for PaymentProcessor.process: it carries the customer repository and payment
 * view model across suspends and, when resumed, re-enters process with itself as the continuation.
 * A finished outcome is wrapped with Results.box, while the COROUTINE_SUSPENDED marker passes
 * through unwrapped so the caller can tell it must wait.
 */
package app.checkout;

import app.customer.CustomerRepository;
import app.session.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessPaymentContinuation extends ContinuationImpl {

    public final PaymentProcessor owner;
    public CustomerRepository customer;
    public Object result;
    public int label;
    public PaymentViewModel paymentRequest;

    public ProcessPaymentContinuation(PaymentProcessor owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended invocation.
        label |= Integer.MIN_VALUE;
        Object outcome = owner.process(null, null, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Results.box(outcome);
    }
}
