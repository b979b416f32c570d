package app.model;

import java.util.Iterator;
import java.util.Set;

import kotlin.collections.ArraysKt;

import V8.a_2;
import V8.d_2;
import V8.j_2;
import V8.k_2;

public abstract class AddressFormatter {

    public static final Set countryCodes;

    static {
        // ISO 3166-1 alpha-2 country codes, held as a Set.
        countryCodes = ArraysKt.toSet(new String[]{"BE", "BR", "CH", "DE", "ES", "ID", "IT", "MX", "NL", "NO", "PL", "RU", "SE"});
    }

    // Copies the address; when f is present it is appended to d.
    public static final a_2 withMergedLines(a_2 address) {
        a_2 copy = new a_2(address.a, address.b, address.c, address.d, address.e, address.f, address.g);
        // Example: d "Main St 1" and f "Apt 2" give "Main St 1, Apt 2"; with d null, d becomes f.
        // The copy still keeps f, and the input is never modified.
        if (address.f != null) {
            String street = address.d;
            if (street != null) {
                street = street + ", " + address.f;
            } else {
                street = address.f;
            }
            copy.d = street;
        }
        return copy;
    }

    /**
     * Returns the first entry whose c contains countryCode.j; null when none matches or the list
     * is null.
     */
    public static final d_2 findMatchingEntry(k_2 labelFormats, j_2 countryCode) {
        Iterable list = labelFormats.a;
        Object match = null;
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (((d_2) next).c.contains(countryCode.j)) {
                    match = next;
                    break;
                }
            }
            return (d_2) match;
        }
        return null;
    }
}
