/*
 * Abstract class implementing StripeModelMarker that declares no members.
 */
package payment.model;

import payment.core.StripeModelMarker;

public abstract class StripeModel4 implements StripeModelMarker {
}
