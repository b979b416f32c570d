/*
 * Value type for a dropdown menu entry holding a title, a hide flag, the current item and the list
 * of items. It provides field-by-field equality, a hash built from the same fields and a readable
 * string form.
 */
package app.form;

import hashing.HashCodes;
import strings.CollectionBundle;

import java.util.ArrayList;

public final class DropdownItem extends MenuEntry {
    public final CollectionBundle title;
    public final boolean hide;
    public final MenuItem currentItem;
    public final ArrayList items;

    public DropdownItem(CollectionBundle title, boolean hide, MenuItem currentItem, ArrayList items) {
        this.title = title;
        this.hide = hide;
        this.currentItem = currentItem;
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        boolean obj;
        // Fields are compared in the order title, hide, currentItem, items. title, currentItem and
        // items must be non-null because their methods are called. items match only with equal
        // elements in the same order.
        if (this == other) {
            obj = true;
        } else if (!(other instanceof DropdownItem)) {
            obj = false;
        } else {
            DropdownItem item = (DropdownItem) other;
            if (!this.title.equals(item.title)) {
                obj = false;
            } else if (this.hide != item.hide) {
                obj = false;
            } else if (!this.currentItem.equals(item.currentItem)) {
                obj = false;
            } else if (!this.items.equals(item.items)) {
                obj = false;
            } else {
                obj = true;
            }
        }
        return obj;
    }

    @Override
    public final int hashCode() {
        // Built from the same four fields that equals compares, so entries that are equal also
        // hash alike.
        int hash = HashCodes.combine(this.title.hashCode() * 31, 31, this.hide);
        int result = (this.currentItem.hashCode() + hash) * 31;
        return this.items.hashCode() + result;
    }

    @Override
    public final String toString() {
        String details = this.title + ", hide=" + this.hide + ", currentItem=" + this.currentItem + ", items=" + this.items + ')';
        return "Dropdown(title=" + details;
    }
}
