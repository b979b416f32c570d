/*
 * Lets subclasses supply elementCount and removeAt instead of size and remove(int), which are
 * final here and simply forward to those two abstract methods.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class AbstractCountedList extends AbstractList implements List, KMutableList {
    public AbstractCountedList(int i) {
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return elementCount();
    }

    public abstract int elementCount();

    public abstract Object removeAt(int index);

    public AbstractCountedList() {
    }
}
