package V8;

import java.util.Collection;

/**
 * One address-format entry; c holds the country codes it applies to.
 */
public final class d_2 {
    public final Collection c;

    public d_2(Collection c) {
        this.c = c;
    }
}
