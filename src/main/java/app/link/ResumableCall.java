/*
 * A coroutine continuation frame for this$0.x. invokeSuspend stores the resumed value in result,
 * sets the sign bit of label, and calls x again with three nulls and itself as the continuation.
 */
package app.link;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import R6.ConsumerSession;

public final class ResumableCall extends ContinuationImpl {
    public int label;
    public final D5.j_2 this$0;
    public Object result;
    public ConsumerSession session;
    public Object details;
    public boolean flag$0;

    public ResumableCall(D5.j_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.x(null, null, null, this);
    }
}
