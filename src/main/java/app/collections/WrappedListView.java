/*
 * Presents one of two sources as a read-only kotlin list, chosen by action: a List read back to
 * front, or a regex MatchResult whose groups become the elements. Size, get and the iterators
 * switch on action. In the match form, size is groupCount() + 1, so element 0 is the whole match,
 * and a group that did not match reads as an empty string. When action is 1, contains, indexOf and
 * lastIndexOf answer non-String arguments at once without scanning.
 */
package app.collections;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import java.util.regex.MatchResult;

import kotlin.collections.AbstractList;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class WrappedListView extends AbstractList {
    // 0: reversed view of a List; otherwise: the groups of a regex match
    public final int action;
    public final Object source;

    public WrappedListView(int action, Object source) {
        super();
        this.action = action;
        this.source = source;
    }

    @Override
    public boolean contains(Object element) {
        switch (this.action) {
            case 1:
                // Match elements are always Strings, so any other type is reported absent without
                // a scan.
                return !(element instanceof String) ? false : super.contains(element);
            default:
                return super.contains(element);
        }
    }

    @Override
    public final int getSize() {
        switch (this.action) {
            case 0:
                return ((List) this.source).size();
            default:
                // The extra one counts group 0, the whole match, so a pattern with two groups
                // gives size 3.
                return ((MatchResult) this.source).groupCount() + 1;
        }
    }

    @Override
    public final Object get(int index) {
        switch (this.action) {
            case 0:
                {
                    // Index i is read from source position lastIndex - i, so index 0 reads from the
                    // far end of the source.
                    int lastIndex = CollectionsKt.getLastIndex(this);
                    // Accepts index 0 through lastIndex inclusive; anything else throws with that
                    // range in the message.
                    if (index >= 0 && index <= lastIndex) {
                        // With a source of size 3, lastIndex is 2, so index 0 reads source 2 and
                        // index 2 reads source 0.
                        return ((List) this.source).get(CollectionsKt.getLastIndex(this) - index);
                    }
                    lastIndex = CollectionsKt.getLastIndex(this);
                    StringBuilder message = b2.b_2.v("Element index ", index, " must be in range [");
                    // IntRange prints as 0..2 for lastIndex 2, so the message shows the valid
                    // bounds.
                    message.append(new IntRange(0, lastIndex));
                    message.append("].");
                    throw new IndexOutOfBoundsException(message.toString());
                }
            default:
                {
                    String strGroup = ((MatchResult) this.source).group(index);
                    // group returns null for a group that took no part in the match; mapping it to
                    // an empty string keeps every element a non-null String.
                    return strGroup == null ? "" : strGroup;
                }
        }
    }

    @Override
    public int indexOf(Object element) {
        switch (this.action) {
            case 1:
                // As in contains, a non-String argument can never be an element here, so the
                // result is -1 without a search.
                return !(element instanceof String) ? -1 : super.indexOf(element);
            default:
                return super.indexOf(element);
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.action) {
            case 0:
                // The reversed view iterates with ReadOnlyListIterator from position 0; listIterator(int) uses it
                // from the given position.
                return new ReadOnlyListIterator(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public int lastIndexOf(Object element) {
        switch (this.action) {
            case 1:
                return !(element instanceof String) ? -1 : super.lastIndexOf(element);
            default:
                return super.lastIndexOf(element);
        }
    }

    @Override
    public ListIterator listIterator() {
        switch (this.action) {
            case 0:
                // Both list iterator entry points of the reversed form use ReadOnlyListIterator,
                // so add and set through them throw.
                return new ReadOnlyListIterator(this, 0);
            default:
                return super.listIterator();
        }
    }

    @Override
    public ListIterator listIterator(int index) {
        switch (this.action) {
            case 0:
                // The iterator constructor checks the position against size, so 0 through size are
                // accepted.
                return new ReadOnlyListIterator(this, index);
            default:
                return super.listIterator(index);
        }
    }
}
