/*
 * Value holder for a list of payment details, compared and hashed by that list's contents.
 */
package app.checkout;

import java.util.ArrayList;

public final class ConsumerState {

    /**
     * Must be non-null, since equals and hashCode call methods on it directly.
     */
    public final ArrayList paymentDetails;

    public ConsumerState(ArrayList paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConsumerState) {
                ConsumerState that = (ConsumerState) obj;
                // List equality is order-sensitive: details [a, b] and [b, a] give unequal states.
                if (paymentDetails.equals(that.paymentDetails)) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override public final int hashCode() {
        return paymentDetails.hashCode();
    }

    @Override public final String toString() {
        return "ConsumerState(paymentDetails=" + paymentDetails + ")";
    }
}
