/*
 * An IllegalArgumentException subtype that only forwards its message to the superclass.
 */
package interop;

public final class InvalidArgumentException extends IllegalArgumentException {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
