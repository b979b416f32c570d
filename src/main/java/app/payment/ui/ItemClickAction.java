/*
 * Click callback bound to a list position: invoke fetches the element of items at index and passes
 * it to onItemClick.
 */
package app.payment.ui;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final Function1 onItemClick;
    public final List items;
    public final int index;

    public ItemClickAction(int index, Function1 onItemClick, List items) {
        this.onItemClick = onItemClick;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The element is read when invoke runs, not when the action is built. An index outside the
        // list throws IndexOutOfBoundsException at that moment.
        Object item = this.items.get(this.index);
        this.onItemClick.invoke(item);
        return Unit.INSTANCE;
    }
}
