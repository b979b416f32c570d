/*
 * Abstract Parcelable base for payment types; it declares no members of its own.
 */
package app.paymentsheet;

import android.os.Parcelable;

public abstract class PaymentParcelable implements Parcelable {
}
