/*
 * Reads, writes and transforms strings in shared preferences, always inside withContext on the io
 * context. Each method is a suspending function written out by hand. The first call builds a frame
 * around the caller's continuation and starts withContext. When that resumes, the frame calls the
 * same method again with itself, and the method takes the result stored in the frame.
 */
package app.session;

import android.content.SharedPreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

/**
 * The device's copy of the consumer's session data: strings by key in shared preferences, read and written on the
 * io context. Each call suspends once, in that context, and its frame hands back what the context returned.
 */
public final class SessionStore {
    /**
     * Also the monitor that update locks on.
     */
    private final SharedPreferences preferences;
    private final CoroutineContext io;

    public SessionStore(SharedPreferences preferences, CoroutineContext io) {
        this.preferences = preferences;
        this.io = io;
    }

    /** The value under key, or fallback when there is none. */
    public Object read(String key, String fallback, Continuation<? super String> continuation) {
        ReadContinuation frame;
        // A negative state means invokeSuspend came back in with this frame. For example, state 1
        // becomes 1 | MIN_VALUE = -2147483647, and subtracting MIN_VALUE gives 1 back.
        if (continuation instanceof ReadContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            // If the io block failed, this rethrows, so the caller sees the exception rather than
            // a failure value.
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
        // On first entry the caller's continuation becomes the frame's parent; it must be a
        // ContinuationImpl, or the cast throws.
        frame = new ReadContinuation(this, (ContinuationImpl) continuation);
        frame.savedStore = this;
        frame.state = 1;
        // Returns the string at once when withContext finishes without suspending, and otherwise
        // the suspension marker. getString yields fallback for a missing key.
        return BuildersKt.withContext(io, (scope, c) -> preferences.getString(key, fallback), frame);
    }

    public Object write(String key, String value, Continuation<? super Unit> continuation) {
        WriteContinuation frame;
        if (continuation instanceof WriteContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        frame = new WriteContinuation(this, (ContinuationImpl) continuation);
        frame.savedStore = this;
        frame.state = 1;
        return BuildersKt.withContext(io, (scope, c) -> {
            preferences.edit().putString(key, value).commit();
            return Unit.INSTANCE;
        }, frame);
    }

    /**
     * Replaces the value under key (fallback when there is none) with what transform makes of it, and returns the new
     * value. Updates run one at a time, so none is lost to another.
     */
    public Object update(String key, Function1<? super String, String> transform, String fallback,
            Continuation<? super String> continuation) {
        UpdateContinuation frame;
        if (continuation instanceof UpdateContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
        frame = new UpdateContinuation(this, (ContinuationImpl) continuation);
        frame.savedStore = this;
        frame.state = 1;
        return BuildersKt.withContext(io, (scope, c) -> {
            // Only update takes this lock, so two updates can't both read one old value and drop
            // each other's change.
            synchronized (preferences) {
                String value = transform.invoke(preferences.getString(key, fallback));
                preferences.edit().putString(key, value).commit();
                return value;
            }
        }, frame);
    }
}
