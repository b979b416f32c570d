/*
 * Adapts one action callback to the two-argument function shape, so a button or row composable can
 * be called later with the composer. The stored kind picks the target, and invoke passes it the
 * callback, the composer and a flags value. Kind and callback are fixed at construction; invoke
 * reads nothing else.
 */
package app.compose.content;

import com.bumptech.glide.ActionButtons;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import navigation.BackControls;

import runtime.ChangeFlags;
import runtime.ComposeRecorder;

import widgets.ActionRows;

public final class ActionContent implements Function2 {
    public final int kind;
    public final Function0 onAction;

    public ActionContent(int unused, int kind, Function0 onAction) {
        this.kind = kind;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        // Kinds 0 and 1 pass 1 to ChangeFlags.update, and kind 2 and every other value pass 7. Any
        // kind above 2, and any negative kind, falls through to the secondary row.
        switch (this.kind) {
            case 0: {
                ((Number) changedFlags).intValue();
                int flags = ChangeFlags.update(1);
                ActionButtons.closeButton(this.onAction, (ComposeRecorder) composerObject, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Number) changedFlags).intValue();
                int flags = ChangeFlags.update(1);
                BackControls.backButton(this.onAction, (ComposeRecorder) composerObject, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = ChangeFlags.update(7);
                ActionRows.primaryRow(this.onAction, (ComposeRecorder) composerObject, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ChangeFlags.update(7);
                ActionRows.secondaryRow(this.onAction, (ComposeRecorder) composerObject, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
