/*
 * A checked exception that pairs a code with a cause and reuses the cause's message, so the cause
 * must not be null.
 */
package app.errors;

/** A failure the flow reports with a code that names it, wrapping what went wrong. */
public final class CodedException extends Exception {

    public final String code;

    public CodedException(String code, Throwable cause) {
        super(cause.getMessage(), cause);
        this.code = code;
    }
}
