/*
 * A coroutine continuation frame for this$0.y. On resumption, invokeSuspend stores the resumed
 * value in result, sets the sign bit of label, and calls y again with null and itself.
 */
package app.link;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {

    public int label;
    public final D5.j_2 this$0;
    public Object result;
    public D5.j_2 receiver$0;
    public D5.j_2 receiver$1;

    public PollContinuation(D5.j_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.y(null, this);
    }
}
