package app.payment.ui;

import java.util.List;

public final class ItemClickAction implements ia.a_2 {
    public final ia.c_2 onItemClick;
    public final List items;
    public final int index;

    /**
     * The list reference and index are kept, not the item.
     */
    public ItemClickAction(int index, ia.c_2 onItemClick, List items) {
        this.onItemClick = onItemClick;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The item is fetched when clicked. The list must still hold index at that point, or get
        // throws IndexOutOfBoundsException.
        Object item = this.items.get(this.index);
        this.onItemClick.invoke(item);
        return U9.x_2.a;
    }
}
