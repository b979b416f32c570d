/*
 * Stores the arguments of one PaymentHeader.render call so the call can be repeated with whatever
 * composer invoke receives. Each invoke sets bit 1 in the stored changed flags and passes the
 * result through S.d_2.W before calling render. The stored fields are never modified, so every
 * invocation uses the same captured values.
 */
package ui.compose;

import kotlin.jvm.functions.Function0;

import app.form.PaymentHeader;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes PaymentHeader.render with the arguments captured at construction.
 */
public final class ContentLambda implements Function2 {

    public final e0.l style;
    public final d9.q_2 modifier;
    public final Function0 onChange;
    public final a0.c_2 colors;
    public final int changed;
    public final int defaults;
    public final float align;

    /**
     * Every argument is kept as given and passed unchanged on each invoke; only changed is
     * adjusted at call time.
     */
    public ContentLambda(d9.q_2 modifier, e0.l style, float align, Function0 onChange, a0.c_2 colors, int changed, int defaults) {
        this.modifier = modifier;
        this.style = style;
        this.align = align;
        this.onChange = onChange;
        this.colors = colors;
        this.changed = changed;
        this.defaults = defaults;
    }


    @Override
    public final Object invoke(Object $composer, Object $force) {
        S.q_2 composer = (S.q_2) $composer;
        ((Number) $force).intValue();
        // Bit 1 is forced on before S.d_2.W; for example, a stored 6 becomes 7 and a stored 7
        // stays 7.
        int $changed = S.d_2.W(this.changed | 1);
        PaymentHeader.render(this.modifier, this.style, this.align, this.onChange, this.colors, composer, $changed, this.defaults);
        return Unit.INSTANCE;
    }

}
