/*
 * Holds one address format's country codes as a raw collection, set once.
 */
package V8;

import java.util.Collection;

/**
 * One address-format entry; countryCodes holds the country codes it applies to.
 */
public final class AddressFormat {
    public final Collection countryCodes;

    public AddressFormat(Collection countryCodes) {
        this.countryCodes = countryCodes;
    }
}
