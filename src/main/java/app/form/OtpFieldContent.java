/*
 * Captures the state, callbacks and styling for a text field call and replays it when invoked with
 * a composer and an Integer. On a skipped pass it only calls composer.K(). Otherwise it derives a
 * width modifier and wraps the placeholder text, label and supporting text in composable lambdas.
 * It then passes these with the remaining fields to s_2.i in the textfield package. The label and
 * supporting-text lambdas become null when their source field is null.
 */
package app.form;

import fields.LabelLambda;
import fields.SupportingLambda;
import padding.ContentPadding;
import app.ui.lambda.ComposableContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OtpFieldContent implements Function2 {
    public final S0.z_2 state;
    public final Function1 onValueChange;
    public final e0.o_2 modifier;
    public final boolean enabled;
    public final String label;
    /**
     * Optional; when null, no supporting-text lambda is built and null is passed in its place.
     */
    public final SupportingTextContent supportingText;
    public final boolean readOnly;
    public final String hint;
    public final S0.J_2 visualTransformation;
    public final I.c0_2 keyboardOptions;
    public final I.b0_2 keyboardActions;
    public final N.r0_2 colors;
    public final ContentPadding contentPadding;
    public final boolean singleLine;
    /**
     * Used only inside the placeholder lambda, together with singleLine and isError.
     */
    public final String placeholderText;
    public final boolean isError;
    public final boolean showBorder;
    public final Function1 leadingIcon;

    public OtpFieldContent(
            final S0.z_2 state,
            final Function1 onValueChange,
            final e0.o_2 modifier,
            final boolean enabled,
            final String label,
            final SupportingTextContent supportingText,
            final boolean readOnly,
            final String hint,
            final S0.J_2 visualTransformation,
            final I.c0_2 keyboardOptions,
            final I.b0_2 keyboardActions,
            final N.r0_2 colors,
            final ContentPadding contentPadding,
            final boolean singleLine,
            final String placeholderText,
            final boolean isError,
            final boolean showBorder,
            final Function1 leadingIcon) {
        this.state = state;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.supportingText = supportingText;
        this.readOnly = readOnly;
        this.hint = hint;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.singleLine = singleLine;
        this.placeholderText = placeholderText;
        this.isError = isError;
        this.showBorder = showBorder;
        this.leadingIcon = leadingIcon;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final S.q_2 composer = (S.q_2) obj;
        final int intValue = ((Number) obj2).intValue();
        // Same skip rule as the other content lambdas: if the low two bits equal 2 and
        // composer.x() is true, only composer.K() runs.
        if ((intValue & 0x3) == 0x2 && composer.x()) {
            composer.K();
        } else {
            // The stored modifier is passed through c_2.d with 1.0f, and the result is used in
            // place of modifier in the final call.
            final e0.o_2 widthModifier = androidx.compose.foundation.layout.c_2.d(this.modifier, 1.0f);
            // The placeholder lambda is built on every call that is not skipped, whether or not
            // placeholderText is null.
            final a0.c_2 composableLambda = a0.h_2.b(966902356,
                    new ComposableContent(this.singleLine, this.placeholderText, this.isError), composer);
            // Each optional lambda is built between composer.Q and composer.p(false). The pair
            // runs even when the lambda ends up null, so both branches make the same calls.
            composer.Q(387720147);
            final String label = this.label;
            final a0.c_2 composableLambda2;
            if (label != null) {
                // A null label leaves composableLambda2 null, and it is passed on as null.
                composableLambda2 = a0.h_2.b(-382025762, new LabelLambda(label, 3), composer);
            } else {
                composableLambda2 = null;
            }
            composer.p(false);
            composer.Q(387724692);
            final SupportingTextContent supportingText = this.supportingText;
            a0.c_2 composableLambda3;
            if (supportingText != null) {
                // Within this class, showBorder and leadingIcon are used only by this lambda, so
                // they have no effect when supportingText is null.
                composableLambda3 = a0.h_2.b(224578945,
                        new SupportingLambda(supportingText, this.showBorder, this.leadingIcon, 4), composer);
            } else {
                composableLambda3 = null;
            }
            composer.p(false);
            // The captured fields go in their stored order, with fixed true, zero and null values
            // between them. contentPadding.resolve() is evaluated here on every call, so
            // contentPadding must not be null.
            com.google.android.material.textfield.s_2.i(
                    this.state,
                    this.onValueChange,
                    widthModifier,
                    this.enabled,
                    null,
                    composableLambda,
                    composableLambda2,
                    composableLambda3,
                    this.readOnly,
                    this.hint,
                    this.visualTransformation,
                    this.keyboardOptions,
                    this.keyboardActions,
                    true,
                    0,
                    0,
                    null,
                    null,
                    this.colors,
                    this.contentPadding.resolve(),
                    composer,
                    0x180000,
                    0x30000,
                    0xF0130);
        }
        return Unit.INSTANCE;
    }
}
