/*
 * A second member-less interface that extends StripeModelMarker.
 */
package payment.model;

import payment.core.StripeModelMarker;

public interface StripeModel2 extends StripeModelMarker {
}
