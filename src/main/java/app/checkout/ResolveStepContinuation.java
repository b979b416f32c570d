/*
 * Frame for PaymentProcessor.resolve that saves the customer repository between suspensions and
 * resumes by calling resolve again with itself.
 */
package app.checkout;

import app.session.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveStepContinuation extends ContinuationImpl {

    public final PaymentProcessor owner;
    public app.customer.CustomerRepository customer;
    public Object result;
    public int label;

    public ResolveStepContinuation(PaymentProcessor owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended invocation.
        label |= Integer.MIN_VALUE;
        Object outcome = owner.resolve(null, this);
        // Only a completed outcome is boxed; the suspension marker must stay the identical object
        // so callers can compare it by reference.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Results.box(outcome);
    }
}
