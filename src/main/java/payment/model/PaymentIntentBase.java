/*
 * Abstract StripeModel5 subtype that adds no members of its own.
 */
package payment.model;

public abstract class PaymentIntentBase extends StripeModel5 {

}
