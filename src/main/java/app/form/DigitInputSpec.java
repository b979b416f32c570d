/*
 * Input spec subclass; its shared DIGITS instance sets length and maxLength to 5, with a pattern
 * of one or more decimal digits.
 */
package app.form;

import kotlin.text.Regex;

public final class DigitInputSpec extends InputSpec {
    public static final DigitInputSpec DIGITS = new DigitInputSpec(5, 5, new Regex("\\d+"));

    public DigitInputSpec(int length, int maxLength, Regex inputPattern) {
        super(length, maxLength, inputPattern);
    }
}
