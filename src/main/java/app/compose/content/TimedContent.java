/*
 * Holds a timestamp so LinkUi.timerLabel can be called later as a two-argument composable, with
 * the composer from invoke's first argument and flags from update(1).
 */
package app.compose.content;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import runtime.ChangeFlags;
import runtime.ComposeRecorder;

public final class TimedContent implements Function2 {
    public final long timestamp;

    public TimedContent(long timestamp, int unused) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        ((Number) changedFlags).intValue();
        int flags = ChangeFlags.update(1);
        LinkUi.timerLabel(this.timestamp, (ComposeRecorder) composerObject, flags);
        return Unit.INSTANCE;
    }
}
