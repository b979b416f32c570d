/*
 * Marker interface: adds no methods to Parcelable, only a narrower type.
 */
package app.checkout;

import android.os.Parcelable;

public interface PaymentParcelable extends Parcelable {

}
