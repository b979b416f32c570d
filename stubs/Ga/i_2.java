// Stand-in for the Kotlin stdlib's private read-only list iterator, under this name.
// Only kind 5 is constructed: it walks a list from index k.
package Ga;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class i_2 implements Iterator {
    private final List list;
    public int k;

    public i_2(int kind, Object list) {
        this.list = (List) list;
    }

    @Override
    public boolean hasNext() {
        return this.k < this.list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.list.get(this.k++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
