package app.form;

public final class DigitInputSpec extends InputSpec {
    /**
     * Shared spec with length and maxLength both 5; input must match one or more digits.
     */
    public static final DigitInputSpec DIGITS = new DigitInputSpec(5, 5, new ra.k_2("\\d+"));

    public DigitInputSpec(int length, int maxLength, ra.k_2 inputPattern) {
        super(length, maxLength, inputPattern);
    }
}
