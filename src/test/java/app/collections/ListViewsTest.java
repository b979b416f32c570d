/*
 * Tests two list views. WrappedListView takes a mode and a source: mode 0 reads a list back to
 * front, and mode 1 lists a regex matcher's groups. SubListView shows an offset range of another
 * view. The tests fix the exact bounds-error messages, check that the list iterator is read-only,
 * and check that lookups compare by equality, so an Integer never matches a group's string.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ListViewsTest {

    @Test
    public void reversedViewReadsFromTheFarEnd() {
        List<String> source = Arrays.asList("a", "b", "c");
        WrappedListView reversed = new WrappedListView(0, source);
        assertEquals(Arrays.asList("c", "b", "a"), new ArrayList<>(reversed));
        // Index 2 of a reversed three-element view maps to source index 3 - 1 - 2 = 0, which holds
        // "a".
        assertEquals("a", reversed.get(2));
        IndexOutOfBoundsException error = assertThrows(IndexOutOfBoundsException.class, () -> reversed.get(3));
        assertEquals("Element index 3 must be in range [0..2].", error.getMessage());

        // Starting the iterator at the size, 3, is allowed. previous() returns element 2 and
        // leaves the cursor at 2, so previousIndex is 1.
        ListIterator iterator = reversed.listIterator(3);
        assertEquals("a", iterator.previous());
        assertEquals(1, iterator.previousIndex());
        assertThrows(UnsupportedOperationException.class, () -> iterator.set("x"));
        assertThrows(IndexOutOfBoundsException.class, () -> reversed.listIterator(4));
    }

    @Test
    public void groupsViewListsTheMatchGroups() {
        Matcher matcher = Pattern.compile("(\\d+)-(\\d+)?(x)?").matcher("12-34");
        assertTrue(matcher.find());
        WrappedListView groups = new WrappedListView(1, matcher);
        // The pattern matches "12" and "34". The optional (x) group does not take part, and the
        // view shows it as an empty string rather than null.
        assertEquals(Arrays.asList("12-34", "12", "34", ""), new ArrayList<>(groups));
        assertTrue(groups.contains("34"));
        assertFalse(groups.contains(34));
        assertEquals(-1, groups.indexOf(12));
        assertEquals(1, groups.indexOf("12"));
    }

    @Test
    public void subListViewShiftsAndChecksItsBounds() {
        WrappedListView reversed = new WrappedListView(0, Arrays.asList("a", "b", "c", "d", "e", "f"));
        // The reversed source is f e d c b a, so positions 2 to 4 give d, c, b.
        SubListView slice = new SubListView(reversed, 2, 5);
        assertEquals(Arrays.asList("d", "c", "b"), new ArrayList<>(slice));
        IndexOutOfBoundsException error = assertThrows(IndexOutOfBoundsException.class, () -> slice.get(3));
        assertEquals("index: 3, size: 3", error.getMessage());
        // End index 7 is past the parent's size of 6, so the constructor itself fails.
        assertThrows(IndexOutOfBoundsException.class, () -> new SubListView(reversed, 4, 7));
    }
}
