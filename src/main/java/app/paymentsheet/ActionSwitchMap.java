/*
 * Builds a table, indexed by PaymentMethodType ordinal, that turns an ordinal into a case number
 * for a switch: ordinals 1, 34, 6, 7 and 5 get cases 1 to 5 in that order.
 */
package app.paymentsheet;

import model.TypeCompanion;
import payment.model.PaymentMethodType;

// Maps enum ordinals to the case numbers of a switch.
public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$t7$o2_2;

    static {
        // The array is sized by the enum, so every ordinal is a valid index, and any slot left
        // unset stays 0.
        int[] map = new int[PaymentMethodType.values().length];
        // A NoSuchFieldError raised inside a try is swallowed, so that slot keeps 0 and class
        // setup goes on.
        try {
            TypeCompanion entry = PaymentMethodType.Companion;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TypeCompanion entry = PaymentMethodType.Companion;
            map[34] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TypeCompanion entry = PaymentMethodType.Companion;
            map[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TypeCompanion entry = PaymentMethodType.Companion;
            map[7] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            TypeCompanion entry = PaymentMethodType.Companion;
            map[5] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$t7$o2_2 = map;
    }
}
