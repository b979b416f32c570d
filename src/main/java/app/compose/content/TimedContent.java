package app.compose.content;

import common.Unit;

import functions.ComposeContentFunction;

import runtime.ChangeFlags;
import runtime.ComposeRecorder;

/**
 * Renders a timer label for the stored timestamp. The incoming changed value is only cast, and the
 * constructor's int is ignored.
 */
public final class TimedContent implements ComposeContentFunction {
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
