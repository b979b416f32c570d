/*
 * Captures the arguments for PaymentRowLayout.renderRowItems and replays that call when invoked
 * with a composer and an Integer. Each stored field is passed in constructor order.
 */
package app.form;

import java.util.List;
import strings.CollectionBundle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaymentRowLayoutCallback implements Function2 {
    public final boolean enabled;
    public final CollectionBundle bundle;
    public final ItemState item;
    /**
     * Declared as Object but only ever assigned the constructor's List, so the cast back in invoke
     * holds.
     */
    public final Object items;
    public final Function1 onClick;
    public final long backgroundColor;
    public final long textColor;
    public final Function0 onSelect;
    public final int changedFlags;

    public PaymentRowLayoutCallback(final boolean enabled, final CollectionBundle bundle, final ItemState item, final List items,
                                    final Function1 onClick, final long backgroundColor, final long textColor, final Function0 onSelect, final int changedFlags) {
        this.enabled = enabled;
        this.bundle = bundle;
        this.item = item;
        this.items = items;
        this.onClick = onClick;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final S.q_2 composer = (S.q_2) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of changedFlags is forced on before S.d_2.W; for example 8 becomes 9.
        final int n = S.d_2.W(this.changedFlags | 0x1);
        PaymentRowLayout.renderRowItems(this.enabled, this.bundle, this.item, (List) this.items, this.onClick, this.backgroundColor,
                this.textColor, this.onSelect, composer, n);
        return Unit.INSTANCE;
    }
}
