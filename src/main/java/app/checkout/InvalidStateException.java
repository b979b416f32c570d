/*
 * An IllegalArgumentException subtype that adds only its own type to a message.
 */
package app.checkout;

public final class InvalidStateException extends IllegalArgumentException {
    public InvalidStateException(String s) {
        super(s);
    }
}
