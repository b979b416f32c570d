// Stand-in for an outlined helper: one step of a hash fold, (hash + the value's hash) * multiplier.
package hashing;

public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
