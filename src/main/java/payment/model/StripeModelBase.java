/*
 * Abstract StripeModelMarker base class that declares nothing of its own.
 */
package payment.model;

import payment.core.StripeModelMarker;

public abstract class StripeModelBase implements StripeModelMarker {
}
