// Stand-in for a shrinker-outlined helper class (shrunk name): the code calls these in place of inline
// StringBuilder chains and hash folds.
package b2;

public final class b_2 {
    private b_2() {
    }

    /** A builder holding prefix + value + suffix. */
    public static StringBuilder v(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
