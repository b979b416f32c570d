package app.compose.content;

import app.checkout.ScreenState;

import app.form.SheetLayouts;

import android.support.v4.media.session.Surfaces;

import collections.ItemList;

import common.AnyFunction;
import common.Unit;

import composable.ComposableBlock;
import composable.ComposableLambdas;

import functions.AsyncAction;
import functions.ComposeContentFunction;
import functions.Function0Lambda;
import app.ui.lambda.StateUpdater;

import runtime.ComposeRecorder;
import runtime.ComposeScope;
import runtime.ComposerEmpty;

import sheet.SheetStateHolder;

import style.FormColors;

import theme.AppTheme;
import theme.ThemeColors;

import ui.Modifier;

/**
 * One class serves two layouts. The constructor picks mode, and mode decides how the Object-typed
 * fields are cast in invoke. The ItemList constructor sets mode 1 and the SheetStateHolder
 * constructor sets mode 0.
 */
public final class ScaffoldContent implements ComposeContentFunction {
    public final int mode;
    public final Object primaryState;
    public final Function0Lambda onDismiss;
    public final Modifier modifier;
    public final FormColors formColors;
    public final FormState formState;
    public final Object secondaryState;
    public final AsyncAction onChange;
    public final ComposeContentFunction header;
    public final AsyncAction onSelect;
    public final Function0Lambda onBack;
    public final Function0Lambda onRetry;
    public final AsyncAction onToggle;
    public final Function0Lambda onClose;
    /**
     * Stored as AnyFunction because mode 0 casts it to Function0Lambda and mode 1 casts it to
     * AsyncAction. Passing the other type throws ClassCastException.
     */
    public final AnyFunction onConfirm;
    public final ScreenState screenState;
    public final Object overlayState;

    public ScaffoldContent(Modifier modifier, StateUpdater stateUpdater, ItemList items, AsyncAction onChange, FormColors formColors, AsyncAction onSelect, FormState formState, Function0Lambda onDismiss, Function0Lambda onBack, Function0Lambda onRetry, ComposeContentFunction header, AsyncAction onToggle, AsyncAction onConfirm, AsyncAction onOverlay, Function0Lambda onClose, ScreenState screenState) {
        this.mode = 1;
        this.modifier = modifier;
        this.primaryState = stateUpdater;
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
                    // The same padding goes to both the main sheet and the overlay sheet.
                    float padding = 24;
                    ComposeScope composeScope = (ComposeScope) this.overlayState;
                    // Here secondaryState is the overlay sheet state, shared by the card form and
                    // the second sheet.
                    ComposableBlock content = ComposableLambdas.remember(-585057695, new CardFormContent(this.modifier, this.formColors, this.formState, (SheetStateHolder) this.secondaryState, this.onChange, this.header, this.onSelect, this.onBack, this.onRetry, this.onToggle, this.onClose, (Function0Lambda) this.onConfirm, this.screenState, composeScope), composerImpl);
                    SheetLayouts.sheet((SheetStateHolder) this.primaryState, null, padding, this.onDismiss, content, composerImpl, 24968, 2);
                    // The overlay sheet is composed only while the overlay scope holds a non-null
                    // StateUpdater. With null, only the main sheet is drawn.
                    StateUpdater stateUpdater = (StateUpdater) composeScope.getValue();
                    if (stateUpdater != null) {
                        composerImpl.startGroup(-645216949);
                        Object clearOverlay = composerImpl.rememberedValue();
                        // The dismiss callback is created once and reused, so the overlay sheet
                        // gets the same instance on every recomposition.
                        if (clearOverlay == ComposerEmpty.VALUE) {
                            clearOverlay = new IndexedBundle(composeScope, 0);
                            composerImpl.updateRememberedValue(clearOverlay);
                        }
                        Function0Lambda onOverlayDismiss = (Function0Lambda) clearOverlay;
                        composerImpl.endGroup(false);
                        SheetLayouts.sheet((SheetStateHolder) this.secondaryState, null, padding, onOverlayDismiss, ComposableLambdas.remember(1590282394, new OverlayContent(stateUpdater, 1), composerImpl), composerImpl, 28040, 2);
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
                    // Mode 1 wraps the row layout in a surface whose color is the surface color of
                    // the current theme colors.
                    Surfaces.surface(this.modifier, null, surfaceColor, 0L, null, 0.0f, ComposableLambdas.remember(1908841358, new PaymentRowLayout((StateUpdater) this.primaryState, (ItemList) this.secondaryState, this.onChange, this.formColors, this.onSelect, this.formState, this.onDismiss, this.onBack, this.onRetry, this.header, this.onToggle, (AsyncAction) this.onConfirm, (AsyncAction) this.overlayState, this.onClose, this.screenState), composerImpl2), composerImpl2, 1572864, 58);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Mode 0 constructor. primaryState holds the main sheet state and secondaryState the overlay
     * sheet state. overlayState is the ComposeScope whose value switches the overlay on.
     */
    public ScaffoldContent(SheetStateHolder sheetState, Function0Lambda onDismiss, Modifier modifier, FormColors formColors, FormState formState, SheetStateHolder overlaySheetState, AsyncAction onChange, ComposeContentFunction header, AsyncAction onSelect, Function0Lambda onBack, Function0Lambda onRetry, AsyncAction onToggle, Function0Lambda onClose, Function0Lambda onConfirm, ScreenState screenState, ComposeScope overlayState) {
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
