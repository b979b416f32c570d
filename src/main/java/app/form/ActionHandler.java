/*
 * Holds the arguments of one of two composable calls and replays them when invoked with a composer
 * and an Integer. The first constructor sets kind 0 and keeps a FormField in payload, while the
 * second sets kind 1 and keeps a String. invoke casts payload back according to kind, so the two
 * must always agree.
 */
package app.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionHandler implements Function2 {
    // selects the composable that invoke() runs again
    public final int kind;
    /**
     * Holds a FormField when kind is 0 and a String when kind is 1.
     */
    public final Object payload;
    public final boolean enabled;
    public final e0.o_2 modifier;
    public final boolean focused;
    public final int changedFlags;
    public final int otherFlags;

    public ActionHandler(
            final FormField field,
            final boolean enabled,
            final e0.o_2 modifier,
            final boolean focused,
            final int changedFlags,
            final int otherFlags) {
        this.kind = 0;
        this.payload = field;
        this.enabled = enabled;
        this.modifier = modifier;
        this.focused = focused;
        this.changedFlags = changedFlags;
        this.otherFlags = otherFlags;
    }

    public ActionHandler(
            final String text,
            final e0.o_2 modifier,
            final boolean enabled,
            final boolean focused,
            final int changedFlags,
            final int otherFlags) {
        this.kind = 1;
        this.payload = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.focused = focused;
        this.changedFlags = changedFlags;
        this.otherFlags = otherFlags;
    }

    /**
     * Throws a ClassCastException if obj is not an S.q_2 or obj2 is not an Integer; the Integer's
     * value itself is never read.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (this.kind) {
            case 0: {
                final S.q_2 composer = (S.q_2) obj;
                ((Integer) obj2).getClass();
                // The stored changedFlags go through S.d_2.W with the lowest bit forced on; for
                // example 6 becomes 7 before the call.
                final int updateChangedFlags = S.d_2.W(this.changedFlags | 1);
                ContentRenderers.renderFormContent((FormField) this.payload, this.enabled, this.modifier, this.focused, composer, updateChangedFlags, this.otherFlags);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here, so payload must be a String.
            default: {
                final S.q_2 composer = (S.q_2) obj;
                ((Integer) obj2).getClass();
                final int updateChangedFlags = S.d_2.W(this.changedFlags | 1);
                com.google.crypto.tink.shaded.protobuf.g_2.m((String) this.payload, this.modifier, this.enabled, this.focused, composer, updateChangedFlags, this.otherFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
