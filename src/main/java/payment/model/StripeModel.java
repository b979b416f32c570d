/*
 * Marker interface extending StripeModelMarker without adding any members.
 */
package payment.model;

import payment.core.StripeModelMarker;

public interface StripeModel extends StripeModelMarker {
}
