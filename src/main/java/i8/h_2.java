/*
 * Maps each PlaceholderField ordinal to a case number. The table is sized by values(), and every
 * entry except BillingAddressWithoutCountry's stays 0.
 */
package i8;

import formspec.PlaceholderField;

/** The switch table of a `when` over PlaceholderField: the address without country is case 1. */
public final class h_2 {
    public static final int[] $SwitchMap$T8$K1_2 = new int[PlaceholderField.values().length];

    static {
        $SwitchMap$T8$K1_2[PlaceholderField.BillingAddressWithoutCountry.ordinal()] = 1;
    }

    private h_2() {
    }
}
