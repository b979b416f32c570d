/*
 * Exposes a string code for any type that implements it.
 */
package payment.model;

public interface HasCodeString {
    String getCode();
}
