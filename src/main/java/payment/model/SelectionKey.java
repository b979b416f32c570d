package payment.model;

/**
 * The companion object of PaymentMethodType; it carries no state.
 */
public final class SelectionKey {
}
