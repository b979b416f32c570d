/*
 * Compose-style content lambda for the checkout screen. It captures a state holder, view model,
 * clock, analytics, scope and twelve callbacks at construction, and on each invoke forwards all of
 * them, with the composer and recomputed change flags, to CheckoutScreen.content. Holding them in
 * fields lets the same arguments be replayed each time the function is called again.
 */
package app.checkout;

import app.analytics.AnalyticsTracker;
import app.compose.content.ContentClock;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.runtime.ChangedFlags;
import app.runtime.ComposerHandle;
import app.scope.ScreenScope;
import app.state.StateHolder;
import kotlin.Unit;

public final class PaymentActionInvoker implements Function2 {

    public final StateHolder stateHolder;
    public final ScreenViewModel viewModel;
    public final ContentClock clock;
    public final AnalyticsTracker analytics;
    public final ScreenScope scope;
    public final Function1 onSuccess;
    public final Function0 onFailure;
    public final Function0 onCancel;
    public final Function0 onRetry;
    public final Function2 onDismiss;
    public final Function0 onBack;
    public final Function1 onNext;
    public final Function0 onError;
    public final Function1 onLoading;
    public final Function1 onEmpty;
    public final Function0 onReady;
    public final Function0 onComplete;

    /**
     * Each value is stored exactly as given, with no null check.
     */
    public PaymentActionInvoker(
            StateHolder stateHolder,
            ScreenViewModel viewModel,
            ContentClock clock,
            AnalyticsTracker analytics,
            ScreenScope scope,
            Function1 onSuccess,
            Function0 onFailure,
            Function0 onCancel,
            Function0 onRetry,
            Function2 onDismiss,
            Function0 onBack,
            Function1 onNext,
            Function0 onError,
            Function1 onLoading,
            Function1 onEmpty,
            Function0 onReady,
            Function0 onComplete,
            int changed
    ) {
        this.stateHolder = stateHolder;
        this.viewModel = viewModel;
        this.clock = clock;
        this.analytics = analytics;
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
        // composerArg must be a ComposerHandle, or this cast throws ClassCastException.
        ComposerHandle composer = (ComposerHandle) composerArg;
        ((Integer) changedArg).getClass();
        // The flags handed on come from ChangedFlags.update(9) rather than from changedArg; the
        // cast above only requires changedArg to be a non-null Integer and throws otherwise.
        int flags = ChangedFlags.update(9);
        // Arguments follow the field order exactly, with the composer and flags last.
        CheckoutScreen.content(
                stateHolder,
                viewModel,
                clock,
                analytics,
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
        // Returning Unit fills Function2's Object result, since the content call has no value to
        // pass back.
        return Unit.INSTANCE;
    }
}
