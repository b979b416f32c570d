package payment.model;

/**
 * The kind of a payment source; only named as a type so far.
 */
public interface SourceType {
}
