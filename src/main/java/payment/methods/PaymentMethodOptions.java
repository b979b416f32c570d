package payment.methods;

/**
 * The options chosen for a selected payment method; only named as a type so far.
 */
public interface PaymentMethodOptions {
}
