/*
 * Builds a second ordinal-to-case table for PaymentMethodType with four cases: ordinals 1, 34, 5
 * and 0 map to cases 1 to 4, and all others stay 0. It shares cases 1 and 2 with ActionSwitchMap
 * but gives ordinal 5 case 3 and adds ordinal 0.
 */
package app.paymentsheet;

import model.TypeCompanion;
import payment.model.PaymentMethodType;

// Maps enum ordinals to the case numbers of a switch.
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$t7$o2_2;

    static {
        int[] map = new int[PaymentMethodType.values().length];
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
            map[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TypeCompanion entry = PaymentMethodType.Companion;
            map[0] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$t7$o2_2 = map;
    }
}
