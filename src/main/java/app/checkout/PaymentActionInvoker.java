package app.checkout;

import app.analytics.AnalyticsTracker;
import app.compose.content.ContentClock;
import app.functions.AsyncAction;
import app.functions.ComposeContentFunction;
import app.functions.Function0Lambda;
import app.runtime.ChangedFlags;
import app.runtime.ComposerHandle;
import app.scope.ScreenScope;
import app.state.StateHolder;
import kotlin.Unit;

/**
 * Composable content lambda that forwards its captured state and callbacks to
 * CheckoutScreen.content.
 */
public final class PaymentActionInvoker implements ComposeContentFunction {

    public final StateHolder stateHolder;
    public final ScreenViewModel viewModel;
    public final ContentClock clock;
    public final AnalyticsTracker dispatcher;
    public final ScreenScope scope;
    public final AsyncAction onSuccess;
    public final Function0Lambda onFailure;
    public final Function0Lambda onCancel;
    public final Function0Lambda onRetry;
    public final ComposeContentFunction onDismiss;
    public final Function0Lambda onBack;
    public final AsyncAction onNext;
    public final Function0Lambda onError;
    public final AsyncAction onLoading;
    public final AsyncAction onEmpty;
    public final Function0Lambda onReady;
    public final Function0Lambda onComplete;

    public PaymentActionInvoker(
            StateHolder stateHolder,
            ScreenViewModel viewModel,
            ContentClock clock,
            AnalyticsTracker dispatcher,
            ScreenScope scope,
            AsyncAction onSuccess,
            Function0Lambda onFailure,
            Function0Lambda onCancel,
            Function0Lambda onRetry,
            ComposeContentFunction onDismiss,
            Function0Lambda onBack,
            AsyncAction onNext,
            Function0Lambda onError,
            AsyncAction onLoading,
            AsyncAction onEmpty,
            Function0Lambda onReady,
            Function0Lambda onComplete,
            int changed
    ) {
        this.stateHolder = stateHolder;
        this.viewModel = viewModel;
        this.clock = clock;
        this.dispatcher = dispatcher;
        this.scope = scope;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onError = onError;
        this.onLoading = onLoading;
        this.onEmpty = onEmpty;
        this.onReady = onReady;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both arguments arrive untyped. A wrong composer or a non-Integer second argument fails
        // with ClassCastException.
        ComposerHandle composer = (ComposerHandle) composerArg;
        ((Integer) changedArg).getClass();
        // Changed flags are recomputed on every call before they are handed to content.
        int flags = ChangedFlags.update(9);
        // Argument order must match CheckoutScreen.content exactly. Callbacks are passed through
        // without wrapping.
        CheckoutScreen.content(
                stateHolder,
                viewModel,
                clock,
                dispatcher,
                scope,
                onSuccess,
                onFailure,
                onCancel,
                onRetry,
                onDismiss,
                onBack,
                onNext,
                onError,
                onLoading,
                onEmpty,
                onReady,
                onComplete,
                composer,
                flags
        );
        // Returns Unit because the lambda contract requires a return value.
        return Unit.INSTANCE;
    }
}
