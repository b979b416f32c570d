/*
 * Read-only contract for the state of an intent. It covers cancel, confirmation and live-mode
 * flags, the id, client secret and customer, the description and charges, the payment method and
 * its types, the status, the next action and the metadata. Every value comes from the
 * implementation.
 */
package payment.model;

import com.stripe.android.model.StripeIntent$NextActionType;
import com.stripe.android.model.StripeIntent$Status;
import java.util.List;
import java.util.Map;
import payment.core.StripeModelMarker;

public interface StripeIntentState extends StripeModelMarker {
    boolean isCanceled();

    boolean isConfirmed();

    boolean isLiveMode();

    String getId();

    String getClientSecret();

    String getCustomerId();

    String getDescription();

    List getCharges();

    PaymentMethodDetails getNextActionData();

    StripeModel5 getPaymentMethodDetails();

    List getPaymentMethodTypes();

    List getUnactivatedTypes();

    StripeIntent$Status getStatus();

    payment.methods.PaymentMethod getPaymentMethod();

    StripeIntent$NextActionType getNextActionType();

    Map getMetadata();
}
