/*
 * Composes one of two screen layouts, selected by mode, which is fixed by the constructor used.
 * Mode 1 draws a surface in the theme's surface color holding a remembered PaymentRowLayout. Mode
 * 0 draws a sheet around a remembered CardFormContent. While the overlay scope holds a choice,
 * mode 0 also draws a second sheet with the overlay content, and dismissing it clears that choice.
 * The fields that differ between modes are typed loosely and cast in invoke back to what each
 * mode's constructor stored.
 */
package app.compose.content;

import app.checkout.ScreenState;

import app.form.SheetLayouts;

import android.support.v4.media.session.Surfaces;

import collections.ItemList;

import kotlin.Function;
import kotlin.Unit;

import composable.ComposableBlock;
import composable.ComposableLambdas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import runtime.ComposeRecorder;
import runtime.ComposeScope;
import runtime.ComposerEmpty;

import sheet.SheetStateHolder;

import style.FormColors;

import theme.AppTheme;
import theme.ThemeColors;

import ui.Modifier;

public final class ScaffoldContent implements Function2 {
    /**
     * Mode is 0 for the sheet layout and 1 for the surface layout. Any other value would reach the
     * surface branch, but neither constructor sets one.
     */
    public final int mode;
    /**
     * Holds the main sheet state in mode 0 and the OverlayChoices in mode 1.
     */
    public final Object primaryState;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final FormColors formColors;
    public final FormState formState;
    /**
     * Holds the overlay sheet state in mode 0 and the ItemList in mode 1.
     */
    public final Object secondaryState;
    public final Function1 onChange;
    public final Function2 header;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function1 onToggle;
    public final Function0 onClose;
    /**
     * Holds a Function0 in mode 0 and a Function1 in mode 1, hence the shared Function type.
     */
    public final Function onConfirm;
    public final ScreenState screenState;
    /**
     * Holds the overlay ComposeScope in mode 0 and the onOverlay function in mode 1.
     */
    public final Object overlayState;

    /**
     * The parameter order differs from the field order: items go to secondaryState, onOverlay to
     * overlayState, and the Function1 onConfirm to the Function-typed field.
     */
    public ScaffoldContent(Modifier modifier, OverlayChoices overlay, ItemList items, Function1 onChange, FormColors formColors, Function1 onSelect, FormState formState, Function0 onDismiss, Function0 onBack, Function0 onRetry, Function2 header, Function1 onToggle, Function1 onConfirm, Function1 onOverlay, Function0 onClose, ScreenState screenState) {
        this.mode = 1;
        this.modifier = modifier;
        this.primaryState = overlay;
        this.secondaryState = items;
        this.onChange = onChange;
        this.formColors = formColors;
        this.onSelect = onSelect;
        this.formState = formState;
        this.onDismiss = onDismiss;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.header = header;
        this.onToggle = onToggle;
        this.onConfirm = onConfirm;
        this.overlayState = onOverlay;
        this.onClose = onClose;
        this.screenState = screenState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        switch (this.mode) {
            case 0: {
                ComposeRecorder composerImpl = (ComposeRecorder) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composerImpl.skipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The same padding of 24 is passed to both sheets.
                    float padding = 24;
                    ComposeScope composeScope = (ComposeScope) this.overlayState;
                    // The main sheet's content is the card form. It receives the same overlay
                    // sheet state and overlay scope that the second sheet below uses.
                    ComposableBlock content = ComposableLambdas.remember(-585057695, new CardFormContent(this.modifier, this.formColors, this.formState, (SheetStateHolder) this.secondaryState, this.onChange, this.header, this.onSelect, this.onBack, this.onRetry, this.onToggle, this.onClose, (Function0) this.onConfirm, this.screenState, composeScope), composerImpl);
                    SheetLayouts.sheet((SheetStateHolder) this.primaryState, null, padding, this.onDismiss, content, composerImpl, 24968, 2);
                    // The overlay sheet is composed only while the overlay scope holds a non-null
                    // OverlayChoices. With null, only the main sheet is drawn.
                    OverlayChoices overlay = (OverlayChoices) composeScope.getValue();
                    if (overlay != null) {
                        composerImpl.startGroup(-645216949);
                        // As with the setter in CardFormContent, this dismiss callback is made
                        // only when the slot is empty. It is then reused with the scope captured
                        // that first time.
                        Object clearOverlay = composerImpl.rememberedValue();
                        if (clearOverlay == ComposerEmpty.VALUE) {
                            clearOverlay = new ClearOverlay(composeScope, 0);
                            composerImpl.updateRememberedValue(clearOverlay);
                        }
                        Function0 onOverlayDismiss = (Function0) clearOverlay;
                        composerImpl.endGroup(false);
                        // OverlayContent is built with kind 1 around the current non-null choice.
                        SheetLayouts.sheet((SheetStateHolder) this.secondaryState, null, padding, onOverlayDismiss, ComposableLambdas.remember(1590282394, new OverlayContent(overlay, 1), composerImpl), composerImpl, 28040, 2);
                    }
                }
                break;
            }
            default: {
                ComposeRecorder composerImpl2 = (ComposeRecorder) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composerImpl2.skipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    composerImpl2.startGroup(-443512897);
                    ThemeColors themeColors = (ThemeColors) composerImpl2.consume(AppTheme.LOCAL_COLORS);
                    composerImpl2.endGroup(false);
                    long surfaceColor = themeColors.surface;
                    // The surface content is a payment row layout built from the mode-1 fields,
                    // with the loosely typed fields cast back to OverlayChoices, ItemList and
                    // Function1.
                    Surfaces.surface(this.modifier, null, surfaceColor, 0L, null, 0.0f, ComposableLambdas.remember(1908841358, new PaymentRowLayout((OverlayChoices) this.primaryState, (ItemList) this.secondaryState, this.onChange, this.formColors, this.onSelect, this.formState, this.onDismiss, this.onBack, this.onRetry, this.header, this.onToggle, (Function1) this.onConfirm, (Function1) this.overlayState, this.onClose, this.screenState), composerImpl2), composerImpl2, 1572864, 58);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * This is the mode-0 constructor. Its parameters are CardFormContent's parameters in the same
     * order, preceded by the main sheet state and onDismiss.
     */
    public ScaffoldContent(SheetStateHolder sheetState, Function0 onDismiss, Modifier modifier, FormColors formColors, FormState formState, SheetStateHolder overlaySheetState, Function1 onChange, Function2 header, Function1 onSelect, Function0 onBack, Function0 onRetry, Function1 onToggle, Function0 onClose, Function0 onConfirm, ScreenState screenState, ComposeScope overlayState) {
        this.mode = 0;
        this.primaryState = sheetState;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.formColors = formColors;
        this.formState = formState;
        this.secondaryState = overlaySheetState;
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
}
