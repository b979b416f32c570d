/*
 * Captures the arguments for ContentRenderers.renderIconContent and replays that call when invoked
 * with a composer and an Integer. The description, enabled flag, tint, modifier and click callback
 * are passed unchanged.
 */
package app.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconContent implements Function2 {
    public final String contentDescription;
    public final boolean enabled;
    public final long tint;
    public final e0.o_2 modifier;
    public final Function0 onClick;

    public IconContent(
            final String contentDescription,
            final boolean enabled,
            final long tint,
            final e0.o_2 modifier,
            final Function0 onClick,
            final int ignoredFlag) {
        this.contentDescription = contentDescription;
        this.enabled = enabled;
        this.tint = tint;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    /**
     * The constructor keeps no flags, so S.d_2.W always receives 1; a second argument that is not
     * an Integer throws on the cast.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final S.q_2 composer = (S.q_2) o;
        ((Integer) o2).getClass();
        final int n = S.d_2.W(1);
        ContentRenderers.renderIconContent(this.contentDescription, this.enabled, this.tint, this.modifier, this.onClick, composer, n);
        return Unit.INSTANCE;
    }
}
