/*
 * A set base class whose final size() returns the subclass's elementCount(), so subclasses
 * implement elementCount rather than overriding size.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

public abstract class AbstractCountedSet extends AbstractSet implements Set, KMutableSet {
    public AbstractCountedSet() {
    }

    @Override
    public final int size() {
        return elementCount();
    }

    public abstract int elementCount();

    public AbstractCountedSet(int i) {
    }
}
