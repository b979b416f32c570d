/*
 * Parcelable base whose subclasses must expose a selected payment method together with its
 * options.
 */
package payment.base;

import android.os.Parcelable;
import payment.methods.PaymentMethod;
import payment.methods.PaymentMethodOptions;

public abstract class ParcelableWithMethods implements Parcelable {

    public abstract PaymentMethod getPaymentMethod();

    public abstract PaymentMethodOptions getPaymentMethodOptions();


}
