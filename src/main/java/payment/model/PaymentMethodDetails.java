package payment.model;

/**
 * The data of an intent's next action; only named as a type so far.
 */
public interface PaymentMethodDetails {
}
