/*
 * Composes the card form screen from state captured at construction, adding two remembered
 * callbacks: one built on the overlay scope and one built around the overlay sheet state. Each
 * invoke either skips its body when the composer allows it, or does the real work. That work reads
 * the current overlay choice, fetches or creates both callbacks in their own groups, and hands
 * everything to CardFormScreen.content. The fourteen fields are set only by the constructor.
 */
package app.compose.content;

import app.checkout.ScreenState;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import runtime.ComposeRecorder;
import runtime.ComposeScope;
import runtime.ComposerEmpty;
import runtime.EmptySlot;

import screens.CardFormScreen;

import sheet.SheetStateHolder;


import style.FormColors;

import ui.Modifier;

public final class CardFormContent implements Function2 {
    public final Modifier modifier;
    public final FormColors formColors;
    public final FormState formState;
    public final SheetStateHolder overlaySheetState;
    public final Function1 onChange;
    public final Function2 header;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function1 onToggle;
    public final Function0 onClose;
    public final Function0 onConfirm;
    public final ScreenState screenState;
    public final ComposeScope overlayState;

    public CardFormContent(Modifier modifier, FormColors formColors, FormState formState, SheetStateHolder overlaySheetState, Function1 onChange, Function2 header, Function1 onSelect, Function0 onBack, Function0 onRetry, Function1 onToggle, Function0 onClose, Function0 onConfirm, ScreenState screenState, ComposeScope overlayState) {
        this.modifier = modifier;
        this.formColors = formColors;
        this.formState = formState;
        this.overlaySheetState = overlaySheetState;
        this.onChange = onChange;
        this.header = header;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onToggle = onToggle;
        this.onClose = onClose;
        this.onConfirm = onConfirm;
        this.screenState = screenState;
        this.overlayState = overlayState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        ComposeRecorder composerImpl = (ComposeRecorder) composerObject;
        // The body is skipped only when bits 0–1 of the changed mask equal 2 and the composer also
        // reports it may skip. A mask of 0, 1 or 3, or a composer that is not skipping,
        // recomposes.
        if ((((Number) changedFlags).intValue() & 3) == 2 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ComposeScope overlayState = this.overlayState;
            // The value is read before the groups open, so the screen gets the overlay choice
            // current at this composition. A null value passes the cast unchanged.
            OverlayChoices overlay = (OverlayChoices) overlayState.getValue();
            // Each startGroup here is paired with an endGroup before the next step. The fixed keys
            // keep the remembered slots lined up with the values stored on earlier passes.
            composerImpl.startGroup(-645239907);
            Object setOverlay = composerImpl.rememberedValue();
            EmptySlot composerEmpty = ComposerEmpty.VALUE;
            // The setter is created only when the slot is empty. Later compositions keep the first
            // setter, bound to whatever overlayState was present then.
            if (setOverlay == composerEmpty) {
                setOverlay = new app.ui.lambda.StateUpdater(overlayState, 6);
                composerImpl.updateRememberedValue(setOverlay);
            }
            Function1 asyncAction = (Function1) setOverlay;
            composerImpl.endGroup(false);
            composerImpl.startGroup(-645235667);
            SheetStateHolder sheetState = this.overlaySheetState;
            // Unlike the overlay setter, this callback is rebuilt whenever changed(sheetState) is
            // true as well as when the slot is empty. It therefore wraps the current holder rather
            // than the first one.
            boolean sheetChanged = composerImpl.changed(sheetState);
            Object sheetAction = composerImpl.rememberedValue();
            if (sheetChanged || sheetAction == composerEmpty) {
                sheetAction = new SheetStateAction(sheetState, null);
                composerImpl.updateRememberedValue(sheetAction);
            }
            Function1 sheetAsyncAction = (Function1) sheetAction;
            composerImpl.endGroup(false);
            CardFormScreen.content(this.modifier, this.formColors, this.formState, overlay, asyncAction, sheetAsyncAction, this.onChange, this.header, this.onSelect, this.onBack, this.onRetry, this.onToggle, this.onClose, this.onConfirm, this.screenState, composerImpl, 24576);
        }
        // Unit is returned whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
