/*
 * Continuation that, when resumed, stores the result and calls the collector's emit again, passing
 * a null value and itself.
 */
package app.form;

import collectors.StateCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
    public final StateCollector collector;
    public Object result;
    public int label;

    public CollectorContinuation(final StateCollector collector, final Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps the lower bits; for example 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
