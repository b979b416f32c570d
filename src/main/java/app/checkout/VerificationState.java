/*
 * Singleton destination for route "verification", carrying no navigation arguments.
 */
package app.checkout;

public final class VerificationState extends ScreenState {

    public static final VerificationState INSTANCE = new VerificationState("verification");

    /**
     * All VerificationState objects are equal, in line with the single fixed hash.
     */
    @Override public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof VerificationState)) {
            return false;
        }

        return true;
    }

    @Override public final int hashCode() {
        return 1134219074;
    }

    /**
     * Display name only; the route comes from the name given to the constructor.
     */
    @Override public final String toString() {
        return "Verification";
    }

    public VerificationState(String name) {
        super(name);
    }
}
