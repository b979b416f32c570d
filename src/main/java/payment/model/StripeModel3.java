/*
 * A third interface extending StripeModelMarker, with no members.
 */
package payment.model;

import payment.core.StripeModelMarker;

public interface StripeModel3 extends StripeModelMarker {
}
