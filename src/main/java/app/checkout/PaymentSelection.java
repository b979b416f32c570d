/*
 * Parcelable base that holds a fixed PaymentSourceBase and leaves the title and subtitle text to
 * subclasses.
 */
package app.checkout;

import android.os.Parcelable;
import payment.model.PaymentSourceBase;

public abstract class PaymentSelection implements Parcelable {
    /**
     * Set once in the constructor; getPaymentMethod returns it unchanged.
     */
    public final PaymentSourceBase paymentMethod;

    public PaymentSelection(PaymentSourceBase paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public PaymentSourceBase getPaymentMethod() {
        return this.paymentMethod;
    }

    public abstract String getTitle();

    public abstract String getSubtitle();
}
