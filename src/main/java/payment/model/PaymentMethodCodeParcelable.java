/*
 * Parcelable contract that gives a payment method code, its display name and its intent usage.
 */
package payment.model;

import android.os.Parcelable;
import com.stripe.android.model.StripeIntent$Usage;

public interface PaymentMethodCodeParcelable extends Parcelable {
    String getCode();

    String getDisplayName();

    StripeIntent$Usage getUsage();
}
