/*
 * Parcelable contract that pairs an id with a map of additional parameters.
 */
package payment.model;

import android.os.Parcelable;
import java.util.Map;

public interface PaymentMethodWithMap extends Parcelable {
    String getId();

    Map getAdditionalParameters();
}
