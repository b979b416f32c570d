/*
 * Parcelable type that supplies its fields as a map of additional parameters.
 */
package payment.model;

import android.os.Parcelable;
import java.util.Map;

public interface PaymentDetailsSource extends Parcelable {
    Map getAdditionalParameters();
}
