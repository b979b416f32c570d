/*
 * A checked exception that carries a label, which is also appended to the message after a space.
 */
package app.errors;

public final class FcLabeledException extends Exception {

    public final String label;

    public FcLabeledException(String label, String message) {
        super(message + " " + label);
        this.label = label;
    }
}
