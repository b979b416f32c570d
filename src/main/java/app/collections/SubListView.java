package app.collections;

import java.util.RandomAccess;

import V9.d_2;

public final class SubListView extends d_2 implements RandomAccess {
    public final d_2 source;
    public final int fromIndex;
    public final int sliceSize;

    public SubListView(d_2 source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.fromIndex = fromIndex;
        r3.a_2.N(fromIndex, toIndex, source.f());
        // The slice size is fixed here: fromIndex 2, toIndex 5 gives 3 elements, read from source
        // positions 2 to 4.
        this.sliceSize = toIndex - fromIndex;
    }

    @Override
    public final int f() {
        return this.sliceSize;
    }

    @Override
    public final Object get(int index) {
        int i = this.sliceSize;
        // Checked against the slice size, not the source, before shifting by fromIndex.
        if (index < 0 || index >= i) {
            throw new IndexOutOfBoundsException(A2.m.h(index, i, "index: ", ", size: "));
        }
        return this.source.get(this.fromIndex + index);
    }
}
