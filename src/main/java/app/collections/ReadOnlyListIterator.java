/*
 * A bidirectional list iterator over a kotlin AbstractList that keeps its cursor in the inherited
 * field k and throws UnsupportedOperationException on add and set. The constructor places the
 * cursor, and previous() moves it back one step and reads the list there.
 */
package app.collections;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import kotlin.collections.AbstractList;

public final class ReadOnlyListIterator extends Ga.i_2 implements ListIterator {

    public final AbstractList list;

    public ReadOnlyListIterator(AbstractList list, int index) {
        super(5, list);
        this.list = list;
        int size = list.size();
        // Index may equal size, which places the cursor after the last element; with size 3,
        // indexes 0 to 3 are accepted and 4 or -1 throws.
        if (index >= 0 && index <= size) {
            this.k = index;
        } else {
            throw new IndexOutOfBoundsException(A2.m.h(index, size, "index: ", ", size: "));
        }
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasPrevious() {
        return this.k > 0;
    }

    @Override
    public final int nextIndex() {
        return this.k;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // previous() decrements first and then reads, so from k = 2 it returns element 1 and
        // leaves k at 1.
        int i = this.k - 1;
        this.k = i;
        return this.list.get(i);
    }

    @Override
    public final int previousIndex() {
        return this.k - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
