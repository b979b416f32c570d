package app.form;

/**
 * Stores length, maxLength and inputPattern as given, with no check that length is at most
 * maxLength.
 */
public abstract class InputSpec {
    public final int length;
    public final int maxLength;
    public final ra.k_2 inputPattern;

    public InputSpec(int length, int maxLength, ra.k_2 inputPattern) {
        this.length = length;
        this.maxLength = maxLength;
        this.inputPattern = inputPattern;
    }
}
