/*
 * Abstract Stripe model whose subclasses must supply the pending next action.
 */
package payment.model;

import payment.core.StripeModelMarker;

public abstract class StripeIntentBase implements StripeModelMarker {

    public abstract NextAction getNextAction();

}
