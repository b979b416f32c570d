/*
 * Replays one of two composable calls, chosen by which constructor built the object. Kind 0 holds
 * an a0.c_2 and calls g_2.j. Kind 1 holds an e0.o_2 and calls ConditionalSection.render. Both pass
 * the stored enabled flag and the composer taken from invoke.
 */
package app.payment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConditionalContent implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final int flags;
    public final Object content;

    public ConditionalContent(int flags, int ignored, e0.o_2 content, boolean enabled) {
        this.kind = 1;
        this.enabled = enabled;
        this.flags = flags;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        S.q_2 composer = (S.q_2) composerArg;
        switch (i) {
            case 0:
                int changedBits = S.d_2.W(this.flags | 1);
                a0.c_2 content = (a0.c_2) this.content;
                com.google.crypto.tink.shaded.protobuf.g_2.j(this.enabled, content, composer, changedBits);
                return Unit.INSTANCE;
            default:
                // Unlike kind 0, this path passes the fixed value 1 to W instead of flags | 1, and
                // hands flags to render as a separate argument.
                int changedBits2 = S.d_2.W(1);
                ConditionalSection.render(this.flags, changedBits2, composer, (e0.o_2) this.content, this.enabled);
                return Unit.INSTANCE;
        }
    }

    public ConditionalContent(boolean enabled, a0.c_2 content, int flags) {
        this.kind = 0;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }
}
