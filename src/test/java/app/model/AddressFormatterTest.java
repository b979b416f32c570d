package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import V8.a_2;
import V8.d_2;
import V8.j_2;
import V8.k_2;

public class AddressFormatterTest {

    @Test
    public void mergesTheSecondLineIntoTheFirst() {
        a_2 address = new a_2("Berlin", "DE", null, "Main St 1", "10115", "Apt 2", null);
        a_2 merged = AddressFormatter.withMergedLines(address);
        assertNotSame(address, merged);
        assertEquals("Main St 1, Apt 2", merged.d);
        assertEquals("Apt 2", merged.f);
        assertEquals("Main St 1", address.d);

        assertEquals("Main St 1", AddressFormatter.withMergedLines(new a_2("Berlin", "DE", null, "Main St 1", "10115", null, null)).d);
        assertEquals("Apt 2", AddressFormatter.withMergedLines(new a_2("Berlin", "DE", null, null, "10115", "Apt 2", null)).d);
    }

    @Test
    public void findsTheEntryForACountry() {
        d_2 europe = new d_2(Arrays.asList("DE", "FR"));
        d_2 america = new d_2(Collections.singleton("US"));
        k_2 formats = new k_2(Arrays.asList(europe, america));
        assertSame(america, AddressFormatter.findMatchingEntry(formats, new j_2("US")));
        assertNull(AddressFormatter.findMatchingEntry(formats, new j_2("JP")));
        assertNull(AddressFormatter.findMatchingEntry(new k_2(null), new j_2("US")));
    }
}
