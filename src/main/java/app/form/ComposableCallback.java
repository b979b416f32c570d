/*
 * Replays one of eight composable calls, chosen by kind, when invoked with a composer and an
 * Integer. Each constructor packs its arguments into the shared slots first through fourth, whose
 * types change with kind. invoke casts the slots back for the matching case, so a slot filled for
 * one kind must never be read by another. Kinds 0 to 3 pass changedFlags through S.d_2.W, and kind
 * 4 passes a bare 1. Kinds 5 to 7 pass otherFlags through S.d_2.W and give changedFlags to the
 * callee as an ordinary argument.
 */
package app.form;

import icons.FormIcon;
import java.util.List;
import java.util.Set;
import options.OptionsRenderers;
import paymentsheet.PaymentSheetParams;
import strings.CollectionBundle;
import validation.ErrorState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCallback implements Function2 {
    // selects the composable that invoke() runs again
    public final int kind;

    /**
     * By kind, holds a StateHolder, OptionState, OtpState, CollectionBundle, FieldState, String or
     * List.
     */
    public final Object first;
    /**
     * By kind, holds the error Set, a String tag, an ErrorState, an Integer icon id or a FormIcon.
     */
    public final Object second;
    public final boolean enabled;
    /**
     * Holds a modifier for most kinds, but the content lambda for kind 4 and the click callback
     * for kind 5.
     */
    public final Object third;
    /**
     * By kind, holds a FieldValue, content lambda, layout, tag, padding or PaymentSheetParams.
     */
    public final Object fourth;
    public final int changedFlags;
    public final int otherFlags;

    // used for kinds 0 and 1
    public ComposableCallback(
            final boolean enabled,
            final Object state,
            final Set errors,
            final FieldValue value,
            final e0.o_2 modifier,
            final int changedFlags,
            final int otherFlags,
            final int kind
    ) {
        // Only 0 or 1 may be passed as kind here. Kind 0 needs state to be a StateHolder and kind
        // 1 needs an OptionState. Any other kind sends invoke to a case whose casts expect
        // different slot contents.
        this.kind = kind;
        this.enabled = enabled;
        this.first = state;
        this.second = errors;
        this.fourth = value;
        this.third = modifier;
        this.changedFlags = changedFlags;
        this.otherFlags = otherFlags;
    }

    public ComposableCallback(
            boolean enabled,
            final OtpState state,
            final e0.o_2 modifier,
            final Set set,
            FieldValue fieldValue,
            final int changedFlags,
            final int otherFlags
    ) {
        this.kind = 2;
        this.enabled = enabled;
        this.first = state;
        this.third = modifier;
        this.second = set;
        this.fourth = fieldValue;
        this.changedFlags = changedFlags;
        this.otherFlags = otherFlags;
    }

    /**
     * Builds kind 3, with the bundle, tag, modifier and content lambda in slots first to fourth,
     * in that order.
     */
    public ComposableCallback(
            final CollectionBundle bundle,
            final String tag,
            final e0.o_2 modifier,
            final boolean enabled,
            final a0.c_2 content,
            final int changedFlags,
            final int otherFlags
    ) {
        kind = 3;
        this.first = bundle;
        this.second = tag;
        this.third = modifier;
        this.enabled = enabled;
        this.fourth = content;
        this.changedFlags = changedFlags;
        this.otherFlags = otherFlags;
    }

    /**
     * Builds kind 4; content is stored in third and layout in fourth.
     */
    public ComposableCallback(
            final boolean enabled,
            final FieldState state,
            final ErrorState errorState,
            final int changedFlags,
            final j0.p_2 layout,
            final a0.c_2 content,
            final int ignoredFlag,
            final int otherFlags
    ) {
        kind = 4;
        this.enabled = enabled;
        this.first = state;
        this.second = errorState;
        this.changedFlags = changedFlags;
        this.fourth = layout;
        this.third = content;
        this.otherFlags = otherFlags;
    }

    /**
     * Builds kind 5, storing the click callback in third and the tag in fourth.
     */
    public ComposableCallback(
            final boolean enabled,
            final String text,
            final Integer iconId,
            final int changedFlags,
            final String tag,
            final Function1 onClick,
            final int otherFlags
    ) {
        kind = 5;
        this.enabled = enabled;
        this.first = text;
        this.second = iconId;
        this.changedFlags = changedFlags;
        this.fourth = tag;
        this.third = onClick;
        this.otherFlags = otherFlags;
    }

    public ComposableCallback(
            final int changedFlags,
            final String title,
            final FormIcon icon,
            final boolean enabled,
            final e0.o_2 modifier,
            final e0.g_2 padding,
            final int otherFlags
    ) {
        kind = 6;
        this.changedFlags = changedFlags;

        this.first = title;
        this.second = icon;
        this.enabled = enabled;
        this.third = modifier;
        this.fourth = padding;

        this.otherFlags = otherFlags;
    }

    public ComposableCallback(
            final List items,
            final int changedFlags,
            final boolean enabled,
            final FormIcon icon,
            final e0.o_2 modifier,
            final PaymentSheetParams params,
            final int otherFlags
    ) {
        kind = 7;
        this.first = items;
        this.changedFlags = changedFlags;
        this.enabled = enabled;
        this.second = icon;
        this.third = modifier;
        this.fourth = params;
        this.otherFlags = otherFlags;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (this.kind) {
            case 0: {
                final S.q_2 composer = (S.q_2) obj;
                ((Integer) obj2).getClass();
                // For example, a stored changedFlags of 0 reaches S.d_2.W as 1.
                final int updateChangedFlags = S.d_2.W(this.changedFlags | 0x1);
                com.bumptech.glide.d_2.a(enabled, (StateHolder) first, (Set) second, (FieldValue) fourth, (e0.o_2) third, composer,
                        updateChangedFlags, otherFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final S.q_2 composer = (S.q_2) obj;
                ((Integer) obj2).getClass();
                final int updateChangedFlags = S.d_2.W(this.changedFlags | 0x1);
                OptionsRenderers.renderOptions(enabled, (OptionState) first, (Set) second, (FieldValue) fourth, (e0.o_2) third, composer,
                        updateChangedFlags, otherFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                final S.q_2 composer = (S.q_2) obj;
                ((Integer) obj2).getClass();
                final int updateChangedFlags = S.d_2.W(this.changedFlags | 0x1);
                UiAndParcelHelpers.renderFormField(enabled, (OtpState) first, (e0.o_2) third, (Set) second, (FieldValue) fourth, composer,
                        updateChangedFlags, otherFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                final S.q_2 composer = (S.q_2) obj;
                ((Integer) obj2).getClass();
                final int updateChangedFlags = S.d_2.W(this.changedFlags | 0x1);
                PaymentDetails.renderDetails((CollectionBundle) first, (String) second, (e0.o_2) third, enabled, (a0.c_2) fourth,
                        composer, updateChangedFlags, otherFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                final S.q_2 composer = (S.q_2) obj;
                ((Integer) obj2).getClass();
                // Unlike the other cases, changedFlags goes to the callee as a plain argument and
                // S.d_2.W receives a bare 1.
                final int updateChangedFlags = S.d_2.W(1);
                com.google.android.material.textfield.m.u(enabled, (FieldState) first, (ErrorState) second, changedFlags, (j0.p_2) fourth,
                        (a0.c_2) third, composer, updateChangedFlags, otherFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                final S.q_2 composer = (S.q_2) obj;
                ((Integer) obj2).getClass();
                // Kinds 5 to 7 take the value for S.d_2.W from otherFlags, so an otherFlags of 2
                // becomes 3; changedFlags is passed as an ordinary argument.
                final int updateChangedFlags = S.d_2.W(this.otherFlags | 0x1);
                PaymentRowLayout.renderRow(enabled, (String) first, (Integer) second, changedFlags, (String) fourth, (Function1) third, composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                final S.q_2 composer = (S.q_2) obj;
                ((Integer) obj2).getClass();
                final int updateChangedFlags = S.d_2.W(this.otherFlags | 0x1);
                PaymentHeader.renderHeader(
                        changedFlags,
                        (String) first,
                        (FormIcon) second,
                        enabled,
                        (e0.o_2) third,
                        (e0.g_2) fourth,
                        composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached for kind 7 and for any kind outside 0 to 6, so first must hold a List and
            // fourth a PaymentSheetParams.
            default: {
                final S.q_2 composer = (S.q_2) obj;
                ((Integer) obj2).getClass();
                final int updateChangedFlags = S.d_2.W(this.otherFlags | 0x1);
                PaymentDetails.renderDetailsList((List) first, changedFlags, enabled, (FormIcon) second, (e0.o_2) third,
                        (PaymentSheetParams) fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
