/*
 * Captures text, an optional icon id, the enabled and bold flags, a color and a click callback. It
 * replays PaymentRowLayout.renderRowText with them when invoked with a composer and an Integer.
 */
package app.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PrefixContent implements Function2 {
    public final String text;
    public final Integer icon;
    public final boolean enabled;
    public final long color;
    public final boolean bold;
    public final Function0 onClick;

    public PrefixContent(
            final String text,
            final Integer icon,
            final boolean enabled,
            final long color,
            final boolean bold,
            final Function0 onClick,
            final int changedFlags) {
        this.text = text;
        this.icon = icon;
        this.enabled = enabled;
        this.color = color;
        this.bold = bold;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final S.q_2 composer = (S.q_2) obj;
        ((Integer) obj2).getClass();
        // No flags are kept from the constructor, so S.d_2.W always receives 1.
        final int updateChangedFlags = S.d_2.W(1);
        PaymentRowLayout.renderRowText(this.text, this.icon, this.enabled, this.color, this.bold, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
