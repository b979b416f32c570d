/*
 * Replays one of two text calls, chosen by kind, when invoked with a composer and an Integer. The
 * constructor that takes flags first sets kind 1, and the one that takes the text first sets kind
 * 0. Both keep the text, modifier and flags.
 */
package app.form;

import text.TextHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldCallback implements Function2 {
    public final int kind;
    public final String text;
    public final e0.o_2 modifier;
    public final int flags;

    public TextFieldCallback(
            final int flags,
            final e0.o_2 modifier,
            final String text
    ) {
        this.kind = 1;
        this.text = text;
        this.modifier = modifier;
        this.flags = flags;
    }

    public TextFieldCallback(
            final String text,
            final e0.o_2 modifier,
            final int ignoredFlag,// unused
            final int flags
    ) {
        this.kind = 0;
        this.text = text;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        // The casts run before the switch, so a wrong argument type fails for either kind.
        final int kind = this.kind;
        final S.q_2 composer = (S.q_2) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // Kind 0 passes flags to TextHelper.show as a separate last argument and gives
                // S.d_2.W a bare 1.
                final int updateChangedFlags = S.d_2.W(1);
                TextHelper.show(this.text, this.modifier, composer, updateChangedFlags, this.flags);
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0 lands here. flags goes through S.d_2.W with the lowest
                // bit forced on, so 4 becomes 5.
                final int updateChangedFlags2 = S.d_2.W(this.flags | 0x1);
                com.google.android.material.textfield.m.v(updateChangedFlags2, composer, this.modifier, this.text);
                return Unit.INSTANCE;
            }
        }
    }
}
