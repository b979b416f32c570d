package payment.model;

/**
 * The type details of a saved payment method; only named as a type so far.
 */
public interface TypeInfo {
}
