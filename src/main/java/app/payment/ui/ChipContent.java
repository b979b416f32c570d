/*
 * Replays one call to UiAndParcelHelpers.chip as a two-argument function. The constructor captures
 * the chip's settings, modifier and click callback. Each invoke casts its first argument to S.q_2
 * and forwards every stored field together with that composer. The second invoke argument and the
 * constructor's last int are not read.
 */
package app.payment.ui;

import app.form.UiAndParcelHelpers;
import app.style.FieldStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipContent implements Function2 {
    public final float elevation;
    public final int maxLines;
    public final String text;
    public final FieldStyle textStyle;
    public final String hint;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final String label;
    public final e0.o_2 modifier;
    public final Function0 onClick;

    public ChipContent(float elevation, int maxLines, String text, FieldStyle textStyle, String hint, boolean enabled, boolean readOnly, boolean singleLine, String label, e0.o_2 modifier, Function0 onClick, int changed) {
        this.elevation = elevation;
        this.maxLines = maxLines;
        this.text = text;
        this.textStyle = textStyle;
        this.hint = hint;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        S.q_2 composer = (S.q_2) composerArg;
        // The bits passed on come from the fixed constant 4097, so every replay sends the same
        // value whatever changedArg holds.
        int changedBits = S.d_2.W(4097);
        e0.o_2 modifier = this.modifier;
        Function0 onClick = this.onClick;
        UiAndParcelHelpers.chip(elevation, maxLines, text, textStyle, hint, enabled, readOnly, singleLine, label, modifier, onClick, composer, changedBits);
        // Function2 needs an Object result, so the call ends by returning Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
