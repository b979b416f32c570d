/*
 * Captures the arguments for ContentRenderers.renderButtonContent and replays that call when
 * invoked as a two-argument function with a composer and an Integer. The label, enabled flag, tag,
 * color, outlined flag and focused flag are passed unchanged, in that order.
 */
package app.form;

import strings.ResolvableString;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final ResolvableString label;
    public final boolean enabled;
    public final String tag;
    public final long color;
    public final boolean outlined;
    public final boolean focused;
    public final int changedFlags;

    public ButtonContent(
            final ResolvableString label,
            final boolean enabled,
            final String tag,
            final long color,
            final boolean outlined,
            final boolean focused,
            final int changedFlags) {
        this.label = label;
        this.enabled = enabled;
        this.tag = tag;
        this.color = color;
        this.outlined = outlined;
        this.focused = focused;
        this.changedFlags = changedFlags;
    }

    /**
     * The Integer is unboxed only as a type check: a non-Integer throws ClassCastException and
     * null throws NullPointerException.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final S.q_2 composer = (S.q_2) obj;
        ((Integer) obj2).intValue();
        // Forcing the lowest bit on turns a stored 0 into 1 and a stored 4 into 5 before S.d_2.W.
        final int n = this.changedFlags | 0x1;
        final int updateChangedFlags = S.d_2.W(n);
        ContentRenderers.renderButtonContent(this.label, this.enabled, this.tag, this.color, this.outlined, this.focused, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
