/*
 * Awaits the deferred value at an index of a fixed list as a suspending call, keeping its step in
 * a reusable frame.
 */
package interop;

import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Deferred;

/**
 * Pending values kept by index; resolve suspends until the value at an index is ready. Its
 * suspend frame is SuspendContinuation.
 */
public final class IndexedBundle {
    private final List<? extends Deferred<?>> values;

    public IndexedBundle(List<? extends Deferred<?>> values) {
        this.values = values;
    }

    public final Object resolve(Object index, Continuation<?> continuation) {
        SuspendContinuation frame;
        // A negative state marks a resumed frame, which is reused rather than wrapping the caller
        // anew.
        if (continuation instanceof SuspendContinuation resumed && resumed.state < 0) {
            frame = resumed;
            // Clears the sign bit, leaving step 0 or 1.
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = frame.result;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.delegate = this;
                frame.state = 1;
                // await either returns the value at once or returns the suspended marker; in the
                // second case, step 1 takes the value on resume.
                result = values.get((Integer) index).await(frame);
                return result;
            case 1:
                // A failed await is rethrown here.
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
