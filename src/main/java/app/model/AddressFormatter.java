/*
 * Static address helpers: a fixed set of country codes, a copy of an address that folds field f
 * into d, and a lookup of the first address format that lists a given country.
 */
package app.model;

import java.util.Iterator;
import java.util.Set;

import kotlin.collections.ArraysKt;

import V8.a_2;
import V8.AddressFormat;
import V8.Country;
import V8.AddressFormats;

public abstract class AddressFormatter {

    public static final Set countryCodes;

    static {
        // toSet yields a set of thirteen codes, and membership is tested by exact string equality.
        countryCodes = ArraysKt.toSet(new String[]{"BE", "BR", "CH", "DE", "ES", "ID", "IT", "MX", "NL", "NO", "PL", "RU", "SE"});
    }

    // Copies the address; when f is present it is appended to d.
    public static final a_2 withMergedLines(a_2 address) {
        // Building the copy first leaves the input address unchanged by the merge below.
        a_2 copy = new a_2(address.a, address.b, address.c, address.d, address.e, address.f, address.g);
        if (address.f != null) {
            String street = address.d;
            if (street != null) {
                // With d "Main St 1" and f "Apt 2" the result is "Main St 1, Apt 2"; with d null
                // it is just "Apt 2".
                street = street + ", " + address.f;
            } else {
                street = address.f;
            }
            copy.d = street;
        }
        return copy;
    }

    /**
     * Returns the first entry whose countryCodes contains countryCode.code; null when none matches or the list
     * is null.
     */
    public static final AddressFormat findMatchingEntry(AddressFormats labelFormats, Country countryCode) {
        // labelFormats itself must be non-null, since only its entries list is checked for null.
        Iterable list = labelFormats.entries;
        Object match = null;
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // The loop stops at the first match, so when several formats list the same code
                // the earliest one is returned.
                Object next = iterator.next();
                if (((AddressFormat) next).countryCodes.contains(countryCode.code)) {
                    match = next;
                    break;
                }
            }
            return (AddressFormat) match;
        }
        return null;
    }
}
