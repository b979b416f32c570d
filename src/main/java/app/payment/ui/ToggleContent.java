/*
 * Replays one call to PaymentDetails.toggle. The constructor captures the title, subtitle,
 * modifier, content lambda, colors, enabled and selected flags, shape, border, elevation,
 * interaction, text style and two sets of changed bits. Invoke forwards all of them, with the
 * composer cast from its first argument.
 */
package app.payment.ui;

import app.form.PaymentDetails;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final e0.o_2 modifier;
    public final Function1 content;
    public final a0.c_2 colors;
    public final boolean enabled;
    public final boolean selected;
    public final S0.J_2 shape;
    public final I.c0_2 border;
    public final I.b0_2 elevation;
    public final H.e_2 interaction;
    public final N.r0_2 textStyle;
    public final int changed;
    /**
     * Unlike changed, this value reaches toggle exactly as stored.
     */
    public final int changedDefault;

    public ToggleContent(String title, String subtitle, e0.o_2 modifier, Function1 content, a0.c_2 colors, boolean enabled, boolean selected, S0.J_2 shape, I.c0_2 border, I.b0_2 elevation, H.e_2 interaction, N.r0_2 textStyle, int changed, int changedDefault) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.content = content;
        this.colors = colors;
        this.enabled = enabled;
        this.selected = selected;
        this.shape = shape;
        this.border = border;
        this.elevation = elevation;
        this.interaction = interaction;
        this.textStyle = textStyle;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        S.q_2 composer = (S.q_2) composerArg;
        // Only changed gets bit 0 set before W: with changed 6 and changedDefault 2, toggle
        // receives W(7) and 2. The second argument of invoke is not read.
        int changedBits = S.d_2.W(changed | 1);
        N.r0_2 textStyle = this.textStyle;
        int changedDefault = this.changedDefault;
        PaymentDetails.toggle(title, subtitle, modifier, content, colors, enabled, selected, shape, border, elevation, interaction, textStyle, composer, changedBits, changedDefault);
        return Unit.INSTANCE;
    }
}
