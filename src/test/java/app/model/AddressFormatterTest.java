/*
 * Checks two static AddressFormatter helpers. withMergedLines returns a copy whose first address
 * line takes in the second. findMatchingEntry picks the format whose country list holds the given
 * country.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import V8.a_2;
import V8.AddressFormat;
import V8.Country;
import V8.AddressFormats;

public class AddressFormatterTest {

    @Test
    public void mergesTheSecondLineIntoTheFirst() {
        a_2 address = new a_2("Berlin", "DE", null, "Main St 1", "10115", "Apt 2", null);
        a_2 merged = AddressFormatter.withMergedLines(address);
        // The merge builds a new object and leaves the given one unchanged.
        assertNotSame(address, merged);
        assertEquals("Main St 1, Apt 2", merged.d);
        assertEquals("Apt 2", merged.f);
        assertEquals("Main St 1", address.d);

        // When only one line is present, that line is used alone with no separator.
        assertEquals("Main St 1", AddressFormatter.withMergedLines(new a_2("Berlin", "DE", null, "Main St 1", "10115", null, null)).d);
        assertEquals("Apt 2", AddressFormatter.withMergedLines(new a_2("Berlin", "DE", null, null, "10115", "Apt 2", null)).d);
    }

    @Test
    public void findsTheEntryForACountry() {
        AddressFormat europe = new AddressFormat(Arrays.asList("DE", "FR"));
        AddressFormat america = new AddressFormat(Collections.singleton("US"));
        AddressFormats formats = new AddressFormats(Arrays.asList(europe, america));
        // The entry returned is the listed instance itself, found whether its countries are a list
        // or a set.
        assertSame(america, AddressFormatter.findMatchingEntry(formats, new Country("US")));
        assertNull(AddressFormatter.findMatchingEntry(formats, new Country("JP")));
        // A null format list gives null instead of throwing.
        assertNull(AddressFormatter.findMatchingEntry(new AddressFormats(null), new Country("US")));
    }
}
