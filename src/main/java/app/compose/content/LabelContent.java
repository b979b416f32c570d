/*
 * Routes one stored string to one of fourteen targets chosen by kind. Most targets are text
 * composables called with the composer. Kinds 1 to 3 instead hand the string to a card widget's
 * view-model-ready callback, together with a lifecycle owner and a view model. What invoke's two
 * arguments must be therefore depends on kind, and a caller must pass arguments that match the
 * kind it constructed.
 */
package app.compose.content;

import androidx.lifecycle.LifecycleOwner;

import app.form.PaymentDetails;
import app.form.SheetLayouts;
import app.form.TextLabels;

import com.google.android.material.textfield.LabelWidgets;
import com.google.crypto.tink.shaded.protobuf.LinkStyles;
import com.stripe.android.view.CardFormView;
import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.CardWidgetViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import messages.MessageTexts;

import runtime.ChangeFlags;
import runtime.ComposeRecorder;

public final class LabelContent implements Function2 {
    public final int kind;
    public final String text;

    /**
     * This constructor fixes kind 0, the LinkUi label.
     */
    public LabelContent(String text, int unused) {
        this.kind = 0;
        this.text = text;
    }

    /**
     * Stores kind and text the same way the byte overload below does; the two differ only in their
     * parameter types.
     */
    public LabelContent(String text, int unused, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        String text = this.text;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                ((Number) second).intValue();
                // Every composable branch passes 1 to ChangeFlags.update, whatever number arrives
                // as the second argument.
                int flags = ChangeFlags.update(1);
                LinkUi.label(text, (ComposeRecorder) first, flags);
                return unit;
            }
            // Kinds 1 to 3 return the callback's own result instead of Unit. They cast the first
            // argument to LifecycleOwner and the second to CardWidgetViewModel, so passing a
            // composer and flags here throws ClassCastException.
            case 1:
                return CardFormView.onViewModelReady(text, (LifecycleOwner) first, (CardWidgetViewModel) second);
            case 2:
                return CardInputWidget.onViewModelReady(text, (LifecycleOwner) first, (CardWidgetViewModel) second);
            case 3:
                return CardMultilineWidget.onViewModelReady(text, (LifecycleOwner) first, (CardWidgetViewModel) second);
            case 4:
                ((Number) second).intValue();
                MessageTexts.errorText(text, (ComposeRecorder) first, ChangeFlags.update(1));
                return unit;
            case 5:
                ((Number) second).intValue();
                MessageTexts.infoText(text, (ComposeRecorder) first, ChangeFlags.update(1));
                return unit;
            case 6:
                ((Number) second).intValue();
                SheetLayouts.title(text, (ComposeRecorder) first, ChangeFlags.update(1));
                return unit;
            case 7:
                ((Number) second).intValue();
                TextLabels.heading(text, (ComposeRecorder) first, ChangeFlags.update(1));
                return unit;
            case 8:
                ((Number) second).intValue();
                TextLabels.caption(text, (ComposeRecorder) first, ChangeFlags.update(1));
                return unit;
            case 9:
                ((Number) second).intValue();
                TextLabels.body(text, (ComposeRecorder) first, ChangeFlags.update(1));
                return unit;
            case 10:
                ((Number) second).intValue();
                LabelWidgets.label(text, (ComposeRecorder) first, ChangeFlags.update(1));
                return unit;
            case 11:
                ((Number) second).intValue();
                PaymentDetails.detailText(text, (ComposeRecorder) first, ChangeFlags.update(1));
                return unit;
            case 12:
                ((Number) second).intValue();
                LabelWidgets.hint(text, (ComposeRecorder) first, ChangeFlags.update(1));
                return unit;
            // Kind 13, and any value outside 0 to 12 including negative ones, reaches the link
            // text.
            default:
                ((Number) second).intValue();
                LinkStyles.linkText(text, (ComposeRecorder) first, ChangeFlags.update(1));
                return unit;
        }
    }

    public LabelContent(String text, int kind, byte marker) {
        this.kind = kind;
        this.text = text;
    }
}
