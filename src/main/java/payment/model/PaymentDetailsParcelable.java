/*
 * Combines PaymentDetailsSource and Parcelable without adding any members of its own.
 */
package payment.model;

import android.os.Parcelable;

public interface PaymentDetailsParcelable extends PaymentDetailsSource, Parcelable {
}
