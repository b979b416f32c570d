/*
 * Declares no members of its own beyond those inherited from D5.a_2.
 */
package app.scope;

public interface PaymentMarker extends D5.a_2 {
}
