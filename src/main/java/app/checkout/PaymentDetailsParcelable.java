/*
 * Parcelable base whose subclasses expose one PaymentSourceBase through getPaymentDetails.
 */
package app.checkout;

import android.os.Parcelable;
import payment.model.PaymentSourceBase;

public abstract class PaymentDetailsParcelable implements Parcelable {
    public abstract PaymentSourceBase getPaymentDetails();
}
