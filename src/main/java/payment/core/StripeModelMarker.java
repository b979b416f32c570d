package payment.core;

/**
 * Marks the API's model types.
 */
public interface StripeModelMarker {
}
