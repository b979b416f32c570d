/*
 * Holds a single final int fixed by the constructor.
 */
package common;

/**
 * A key told apart from the others by the index it is made with.
 */
public final class IndexedAction {
    public final int index;

    public IndexedAction(int index) {
        this.index = index;
    }
}
