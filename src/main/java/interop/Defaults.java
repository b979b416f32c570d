/*
 * Two shared IndexedAction constants, built with indices 28 and 29.
 */
package interop;

import common.IndexedAction;

public abstract class Defaults {
    public static final IndexedAction primaryKey = new IndexedAction(28);

    public static final IndexedAction secondaryKey = new IndexedAction(29);
}
