/*
 * Replays one of three calls on com.google.android.material.textfield.m, chosen by kind: 0 calls
 * r, 1 calls V, and any other value calls T. Each call gets the stored ScreenController, the
 * composer from invoke, and W applied to changed with bit 0 set.
 */
package app.payment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent2 implements Function2 {
    public final int kind;
    public final ScreenController content;
    public final int changed;

    public TextFieldContent2(ScreenController content, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        S.q_2 composer = (S.q_2) composerArg;
        switch (i) {
            case 0:
                // For example, a stored changed of 6 becomes 7 before W. The second invoke
                // argument is never read.
                int changedBits = S.d_2.W(this.changed | 1);
                com.google.android.material.textfield.m.r(this.content, composer, changedBits);
                return Unit.INSTANCE;
            case 1:
                int changedBits2 = S.d_2.W(this.changed | 1);
                com.google.android.material.textfield.m.V(this.content, composer, changedBits2);
                return Unit.INSTANCE;
            default:
                int changedBits3 = S.d_2.W(this.changed | 1);
                com.google.android.material.textfield.m.T(this.content, composer, changedBits3);
                return Unit.INSTANCE;
        }
    }
}
