/*
 * Parcelable base type whose subclasses each return a PaymentParcelable source.
 */
package app.checkout;

import android.os.Parcelable;

public abstract class PaymentOption implements Parcelable {

    public abstract PaymentParcelable getSource();
}
