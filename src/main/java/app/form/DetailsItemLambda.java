/*
 * A Function2 that Compose can call to redraw one details item, re-entering
 * PaymentDetails.renderDetailsItem with the arguments captured at construction. The fields are
 * final, so every call draws the same item, and only the composer passed in changes from call to
 * call.
 */
package app.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs PaymentDetails.renderDetailsItem with the captured modifier, shape, colour, border
 * and content.
 */
public final class DetailsItemLambda implements Function2 {
    public final e0.o_2 modifier;
    public final H.e_2 shape;
    public final boolean enabled;
    public final long color;
    public final y.v_2 border;
    public final a0.c_2 content;
    public final int changedFlags;
    public final int otherFlags;

    /**
     * Stores each argument as given, without checking any of them for null.
     */
    public DetailsItemLambda(
            final e0.o_2 modifier,
            final H.e_2 shape,
            final boolean enabled,
            final long color,
            final y.v_2 border,
            final a0.c_2 content,
            final int changedFlags,
            final int otherFlags) {
        this.modifier = modifier;
        this.shape = shape;
        this.enabled = enabled;
        this.color = color;
        this.border = border;
        this.content = content;
        this.changedFlags = changedFlags;
        this.otherFlags = otherFlags;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        // The first argument has to be an S.q_2, or the cast throws ClassCastException.
        final S.q_2 composer = (S.q_2) obj;
        ((Integer) obj2).getClass();
        // The low bit is forced on in changedFlags, otherFlags is passed unchanged, and the
        // incoming Integer is ignored.
        final int updateChangedFlags = S.d_2.W(this.changedFlags | 0x1);
        PaymentDetails.renderDetailsItem(this.modifier, this.shape, this.enabled, this.color, this.border, this.content,
                composer, updateChangedFlags, this.otherFlags);
        // Returns Unit.INSTANCE because Kotlin callers of Function2 expect a value back.
        return Unit.INSTANCE;
    }
}
