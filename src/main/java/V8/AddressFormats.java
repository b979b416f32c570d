/*
 * Holds the address-format entries as a raw list, set once.
 */
package V8;

import java.util.List;

/**
 * The address-format entries; null when there are none.
 */
public final class AddressFormats {
    public final List entries;

    public AddressFormats(List entries) {
        this.entries = entries;
    }
}
