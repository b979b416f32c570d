/*
 * Abstract StripeModelMarker implementation with no fields or methods.
 */
package payment.model;

import payment.core.StripeModelMarker;

public abstract class StripeModel5 implements StripeModelMarker {
}
