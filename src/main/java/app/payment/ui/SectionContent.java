/*
 * Replays one call to PaymentDetails.section. The constructor captures the item list, selected
 * index, enabled flag, selection state, selection callback, styling and changed bits. Invoke
 * forwards them all, together with the composer taken from its first argument. The second invoke
 * argument is not read.
 */
package app.payment.ui;

import java.util.List;
import payment.parcel.SelectionState;
import app.form.PaymentDetails;
import app.style.FieldStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {
    public final List items;
    public final int selectedIndex;
    public final boolean enabled;
    public final SelectionState state;
    public final Function1 onSelect;
    public final FieldStyle textStyle;
    public final e0.o_2 modifier;
    public final D.F_2 colors;
    public final int changed;

    public SectionContent(List items, int selectedIndex, boolean enabled, SelectionState state, Function1 onSelect, FieldStyle textStyle, e0.o_2 modifier, D.F_2 colors, int changed) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.state = state;
        this.onSelect = onSelect;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        S.q_2 composer = (S.q_2) composerArg;
        // Bit 0 is always set before W: a stored changed of 4 goes in as 5, and 5 stays 5.
        int changedBits = S.d_2.W(changed | 1);
        e0.o_2 modifier = this.modifier;
        D.F_2 colors = this.colors;
        PaymentDetails.section(items, selectedIndex, enabled, state, onSelect, textStyle, modifier, colors, composer, changedBits);
        return Unit.INSTANCE;
    }
}
