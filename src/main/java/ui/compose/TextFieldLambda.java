/*
 * Stores every argument of one material textfield m.I call except the composer, which arrives with
 * invoke. Each invoke repeats the call with those stored values, after setting bit 1 in the
 * changed flags and passing them through S.d_2.W. The fields are final and never modified, so each
 * invocation uses identical inputs.
 */
package ui.compose;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {



    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final e0.o_2 state;
    public final boolean readOnly;
    public final boolean singleLine;
    public final boolean hasIcon;
    public final Function0 trailingIcon;
    /**
     * The raw changed flags from construction; bit 1 is added only at invoke time, so this value
     * stays as given.
     */
    public final int changed;
    /**
     * Passed to m.I unchanged on every call.
     */
    public final int defaults;

    public TextFieldLambda(String text, boolean enabled, Function0 onClick, e0.o_2 state, boolean readOnly, boolean singleLine, boolean hasIcon, Function0 trailingIcon, int changed, int defaults) {
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.state = state;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.hasIcon = hasIcon;
        this.trailingIcon = trailingIcon;
        this.changed = changed;
        this.defaults = defaults;
    }


    @Override
    public final Object invoke(Object $composer, Object $force) {
        S.q_2 composer = (S.q_2) $composer;
        ((Number) $force).intValue();
        // For example, a stored changed of 2 becomes 3 before S.d_2.W.
        int $changed = S.d_2.W(this.changed | 1);
        com.google.android.material.textfield.m.I(this.text, this.enabled, this.onClick, this.state, this.readOnly, this.singleLine, this.hasIcon, this.trailingIcon, composer, $changed, this.defaults);
        return Unit.INSTANCE;
    }

}
