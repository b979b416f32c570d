/*
 * Parcelable contract for objects that supply a PaymentSourceBase through getPaymentMethod.
 */
package app.checkout;

import android.os.Parcelable;
import payment.model.PaymentSourceBase;

public interface PaymentMethodParcelable extends Parcelable {
    PaymentSourceBase getPaymentMethod();
}
