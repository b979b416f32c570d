package app.compose.content;

import com.bumptech.glide.ActionButtons;

import common.Unit;

import functions.ComposeContentFunction;
import functions.Function0Lambda;

import navigation.BackControls;

import runtime.ChangeFlags;
import runtime.ComposeRecorder;

import widgets.ActionRows;

/**
 * Composable wrapper that passes one callback to a button or row chosen by kind.
 */
public final class ActionContent implements ComposeContentFunction {
    public final int kind;
    public final Function0Lambda onAction;

    /**
     * The first parameter is ignored.
     */
    public ActionContent(int unused, int kind, Function0Lambda onAction) {
        this.kind = kind;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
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
            // Any kind outside 0 to 2 renders the secondary row.
            default: {
                int flags = ChangeFlags.update(7);
                ActionRows.secondaryRow(this.onAction, (ComposeRecorder) composerObject, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
