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
    public static final a_2 withMergedLines(a_2 ads) {
        a_2 stateHolder = ads;
        a_2 leaseManager = new a_2(stateHolder.a, stateHolder.b, stateHolder.c, stateHolder.d, stateHolder.e, stateHolder.f, stateHolder.g);
        // Example: d "Main St 1" and f "Apt 2" give "Main St 1, Apt 2"; with d null, d becomes f.
        // The copy still keeps f, and the input is never modified.
        if (stateHolder.f != null) {
            String str = stateHolder.d;
            if (str != null) {
                str = str + ", " + stateHolder.f;
            } else {
                str = stateHolder.f;
            }
            leaseManager.d = str;
        }
        return leaseManager;
    }

    /**
     * Returns the first entry whose c contains countryCode.j; null when none matches or the list
     * is null.
     */
    public static final d_2 findMatchingEntry(k_2 labelFormats, j_2 countryCode) {
        Iterable list = labelFormats.a;
        Object master = null;
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (((d_2) next).c.contains(countryCode.j)) {
                    master = next;
                    break;
                }
            }
            return (d_2) master;
        }
        return null;
    }
}
