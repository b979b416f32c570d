/*
 * Draws either a list or a header, chosen by compact. The compact path hands style, items and
 * itemContent to h0_2.b. The other path passes only count to PaymentHeader.render, with a fixed
 * alignment and modifier.
 */
package app.payment.ui;

import java.util.List;
import app.form.PaymentHeader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContent implements Function2 {
    public final boolean compact;
    public final ListConfig style;
    public final Object items;
    public final Function1 itemContent;
    public final int count;

    public ListContent(boolean compact, ListConfig style, List items, Function1 itemContent, int count) {
        this.compact = compact;
        this.style = style;
        this.items = items;
        this.itemContent = itemContent;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        S.q_2 composer = (S.q_2) composerArg;
        // Nothing is drawn only when the low two bits of changedArg equal 2 and composer.x() is
        // true.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.x()) {
            if (this.compact) {
                // Each branch opens with composer.Q under a key of its own and closes with
                // composer.p(false). A new branch should keep the same pairing.
                composer.Q(559979977);
                com.google.crypto.tink.shaded.protobuf.h0_2.b(this.style, (List) this.items, this.itemContent, composer, 0);
                composer.p(false);
            } else {
                composer.Q(560225745);
                e0.g_2 alignment = e0.b_2.n;
                e0.l modifier = e0.l.a;
                PaymentHeader.render(this.count, null, alignment, modifier, composer, 3504);
                composer.p(false);
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }
}
