/*
 * Singleton destination with route "paymentMethod" and an empty argument list.
 */
package app.checkout;

public final class PaymentMethodState extends ScreenState {

    public static final PaymentMethodState INSTANCE = new PaymentMethodState("paymentMethod");

    /**
     * Matches any PaymentMethodState by type alone, so equals agrees with the constant hashCode.
     */
    @Override public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PaymentMethodState)) {
            return false;
        }

        return true;
    }

    @Override public final int hashCode() {
        return 818478656;
    }

    /**
     * The display text differs from the route string passed to the constructor.
     */
    @Override public final String toString() {
        return "PaymentMethod";
    }

    public PaymentMethodState(String name) {
        super(name);
    }
}
