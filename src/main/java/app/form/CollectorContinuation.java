package app.form;

import collectors.StateCollector;

public final class CollectorContinuation extends aa.c_2 {
    public final StateCollector collector;
    public Object result;
    public int label;

    public CollectorContinuation(final StateCollector collector, final Y9.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // result is stored and the sign bit of label is set before emit is called again with this
        // same continuation and a null value.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
