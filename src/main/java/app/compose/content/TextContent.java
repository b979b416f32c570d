/*
 * Turns a stored integer into a composable call chosen by kind. Kind 0 uses the integer as a flags
 * mask for a placeholder, kind 1 uses it as a text resource, and other kinds use it as a flags
 * mask for a footer.
 */
package app.compose.content;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import runtime.ChangeFlags;
import runtime.ComposeRecorder;

public final class TextContent implements Function2 {
    public final int kind;
    public final int textRes;

    /**
     * This constructor fixes kind 1, the text resource branch.
     */
    public TextContent(int textRes, int unused) {
        this.kind = 1;
        this.textRes = textRes;
    }

    public TextContent(int textRes, int kind, byte marker) {
        this.kind = kind;
        // Both branches store textRes the same way, so only kind decides what invoke does.
        switch (kind) {
            case 2:
                this.textRes = textRes;
                break;
            default:
                this.textRes = textRes;
                break;
        }
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        int textRes = this.textRes;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                ((Number) changedFlags).intValue();
                // Here the stored value feeds the flags with bit 0 set, rather than naming a
                // resource; for example, 2 becomes update(3).
                int flags = ChangeFlags.update(textRes | 1);
                LinkUi.placeholder(flags, (ComposeRecorder) composerObject);
                break;
            }
            case 1: {
                ((Number) changedFlags).intValue();
                int flags = ChangeFlags.update(1);
                LinkUi.textResource(textRes, (ComposeRecorder) composerObject, flags);
                break;
            }
            default:
                ((Number) changedFlags).intValue();
                Footers.footer(ChangeFlags.update(textRes | 1), (ComposeRecorder) composerObject);
                break;
        }
        return unit;
    }
}
