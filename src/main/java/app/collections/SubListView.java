/*
 * A read-only window over another kotlin AbstractList that covers fromIndex up to but not
 * including toIndex. get shifts each index by fromIndex into the source.
 */
package app.collections;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class SubListView extends AbstractList implements RandomAccess {
    public final AbstractList source;
    public final int fromIndex;
    public final int sliceSize;

    public SubListView(AbstractList source, int fromIndex, int toIndex) {
        super();
        this.source = source;
        this.fromIndex = fromIndex;
        // The range is checked against the source size only here, and sliceSize is fixed at this
        // point.
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, source.size());
        this.sliceSize = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.sliceSize;
    }

    @Override
    public final Object get(int index) {
        int i = this.sliceSize;
        if (index < 0 || index >= i) {
            throw new IndexOutOfBoundsException(A2.m.h(index, i, "index: ", ", size: "));
        }
        // With fromIndex 2, slice index 1 reads source index 3.
        return this.source.get(this.fromIndex + index);
    }
}
