/*
 * Base holder for a field's length, max length and input Regex; subclasses set the values through
 * this constructor.
 */
package app.form;

import kotlin.text.Regex;

public abstract class InputSpec {
    public final int length;
    public final int maxLength;
    public final Regex inputPattern;

    public InputSpec(int length, int maxLength, Regex inputPattern) {
        this.length = length;
        this.maxLength = maxLength;
        this.inputPattern = inputPattern;
    }
}
