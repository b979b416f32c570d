// Stand-in for an outlined string helper class (short name): the code calls these in place of
// inline StringBuilder chains.
package A2;

public final class m {
    private m() {
    }

    /** prefix + a + middle + b. */
    public static String h(int a, int b, String prefix, String middle) {
        return prefix + a + middle + b;
    }

    /** The builder's text with a and b appended. */
    public static String j(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
