/*
 * Read access to an item's enabled flag, optional icon id and label.
 */
package app.form;

import strings.ResolvableString;

public interface ItemState {
    boolean getEnabled();

    Integer getIcon();

    ResolvableString getLabel();
}
