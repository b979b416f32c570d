package ui.compose;

import kotlin.jvm.functions.Function0;

import app.form.PaymentHeader;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes PaymentHeader.render with the arguments captured at construction. height holds the
 * changed value and width the defaults value.
 */
public final class ContentLambda implements Function2 {

    public final e0.l style;
    public final d9.q_2 modifier;
    public final Function0 onChange;
    public final a0.c_2 colors;
    public final int height;
    public final int width;
    public final float align;

    public ContentLambda(d9.q_2 state, e0.l modifiables, float f, Function0 function0, a0.c_2 composableLambda, int changed, int defaults) {
        this.modifier = state;
        this.style = modifiables;
        this.align = f;
        this.onChange = function0;
        this.colors = composableLambda;
        this.height = changed;
        this.width = defaults;
    }


    /**
     * The second argument is only cast to Number; its value does not affect the call.
     */
    @Override
    public final Object invoke(Object $composer, Object $force) {
        S.q_2 composer = (S.q_2) $composer;
        ((Number) $force).intValue();
        // Bit 0 is forced on, e.g. 6 becomes 7.
        int $changed = S.d_2.W(this.height | 1);
        PaymentHeader.render(this.modifier, this.style, this.align, this.onChange, this.colors, composer, $changed, this.width);
        return Unit.INSTANCE;
    }

}
