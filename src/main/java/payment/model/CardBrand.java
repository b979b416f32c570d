/*
 * Lists the card brands and the number shapes that are matched to each. Each constant appends \\d*
 * to its prefix and compiles the result into pattern, so any digits may follow the prefix. It
 * stores its partial prefixes in lengthPatterns, keyed by input length from 1 upward. Unknown has
 * neither, so supported is false for Unknown alone.
 */
package payment.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The card brands, each with its API code and the number prefixes it owns. pattern fits a number
 * of any length that starts with one of the brand's prefixes; lengthPatterns holds, for inputs
 * shorter than the longest prefix, the starts that can still become one.
 */
public enum CardBrand implements app.model.InputModel {
    AmericanExpress("amex", "3[47]", "3", "3[47]"),
    DinersClub("diners", "3(0[0-5]|[689])", "3", "3[0689]"),
    Discover("discover", "6(011|5|4[4-9])", "6", "6[045]", "6(01|5\\d|4[4-9])"),
    JCB("jcb", "35(2[89]|[3-8])", "3", "35", "35[2-8]"),
    /**
     * The prefix group sits in parentheses so that the appended \\d* follows every alternative.
     * lengthPatterns maps 1 to [25], 2 to 5[1-5] or 2[2-7], and 3 to the three-digit starts such
     * as 222 to 229.
     */
    MasterCard("mastercard", "(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)", "[25]", "(5[1-5]|2[2-7])", "(5[1-5]\\d|22[2-9]|2[3-6]\\d|27[0-2])"),
    UnionPay("unionpay", "62", "6", "62"),
    /**
     * Visa passes no partial prefixes, so its lengthPatterns stays empty.
     */
    Visa("visa", "4"),
    Unknown("unknown", null);

    /**
     * Holds every constant in declaration order, with Unknown last; neither list can be modified.
     */
    public static final List entries = Collections.unmodifiableList(Arrays.asList(values()));
    public static final List unknownList = Collections.singletonList(Unknown);

    public final String code;
    public final Pattern pattern;
    public final Map lengthPatterns = new HashMap();
    public final boolean supported;

    CardBrand(String code, String prefix, String... partialPrefixes) {
        this.code = code;
        this.pattern = prefix == null ? null : Pattern.compile(prefix + "\\d*");
        this.supported = prefix != null;
        for (int i = 0; i < partialPrefixes.length; i++) {
            lengthPatterns.put(i + 1, Pattern.compile(partialPrefixes[i]));
        }
    }
}
