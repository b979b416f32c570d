/*
 * Declares what every selectable payment method reports: its PaymentMethodType.
 */
package payment.methods;

/**
 * A payment method as the payment flow selects it; only named as a type so far.
 */
public interface PaymentMethod {
    payment.model.PaymentMethodType getType();
}
