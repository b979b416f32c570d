// Stand-in for an outlined helper class (short name): the code calls these in place of inline
// StringBuilder chains and hash folds.
package b2;

public final class b_2 {
    private b_2() {
    }

    /** A builder holding prefix + value + suffix. */
    public static StringBuilder v(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** One step of a hash fold: (hash + the value's hash) * multiplier. */
    public static int g(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int k(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** Appends a, b, c and d. */
    public static void A(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /** The key-hash write of a compiled layout node: the setter runs on the node. */
    public static void y(int hash, androidx.compose.runtime.Composer composer, int value, kotlin.jvm.functions.Function2 setter) {
        S.d_2.S(composer, setter, value);
    }
}
