/*
 * Parcelable read-only view of a payment method: identity, nickname, card fields such as brand and
 * last4, customer, type, countries and networks.
 */
package payment.model;

import android.os.Parcelable;
import java.util.List;

public interface PaymentMethodParcelable extends Parcelable {
    String getId();


    String getNickname();

    String getBrand();

    String getFingerprint();

    String getLast4();

    String getCustomerId();

    String getType();

    TypeInfo getTypeInfo();

    String getFunding();

    List getCountries();

    List getNetworks();

    List getCardList();
}
