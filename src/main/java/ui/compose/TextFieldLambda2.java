/*
 * Captures text, color, style and three flags for a material textfield m.K call, and repeats that
 * call with the composer passed to invoke.
 */
package ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda2 implements Function2 {


    public final String text;
    /**
     * Kept as a raw long and forwarded to m.K unchanged.
     */
    public final long color;
    public final M0.L_2 style;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;

    public TextFieldLambda2(String text, long color, M0.L_2 style, boolean enabled, boolean readOnly, boolean singleLine, int changed) {
        this.text = text;
        this.color = color;
        this.style = style;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
    }


    @Override
    public final Object invoke(Object $composer, Object $force) {
        S.q_2 composer = (S.q_2) $composer;
        ((Number) $force).intValue();
        // S.d_2.W always receives the constant 1 here, whatever changed value was passed to the
        // constructor.
        int $changed = S.d_2.W(1);
        com.google.android.material.textfield.m.K(this.text, this.color, this.style, this.enabled, this.readOnly, this.singleLine, composer, $changed);
        return Unit.INSTANCE;
    }


}
