package app.checkout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved frame for a suspended CheckoutViewModel.load call. Its fields hold values across
 * suspension points.
 */
public final class CheckoutViewModelContinuation extends ContinuationImpl  {

    public Object savedValue;
    public boolean reloading;
    public Object input;
    public int label;
    public final CheckoutViewModel owner;

    public CheckoutViewModelContinuation(CheckoutViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        input = result;
        // Marks this call as a resumption of the suspended invocation.
        label |= Integer.MIN_VALUE;
        // Re-enters load with this continuation, with the resumed result stored in input.
        return owner.load(false, this);
    }

    /** The frame of a new load call by the caller continuation. */
    public static CheckoutViewModelContinuation of(CheckoutViewModel owner, kotlin.coroutines.Continuation completion) {
        return new CheckoutViewModelContinuation(owner, (ContinuationImpl) completion);
    }
}
