/*
 * Singleton screen destination with route "loading" and no navigation arguments.
 */
package app.checkout;

public final class LoadingState extends ScreenState {

    public static final LoadingState INSTANCE = new LoadingState("loading");

    /**
     * Equality is by type alone, so any two LoadingState objects match, in line with the constant
     * hashCode.
     */
    @Override public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof LoadingState)) {
            return false;
        }

        return true;
    }

    @Override public final int hashCode() {
        return 162565045;
    }

    @Override public final String toString() {
        return "Loading";
    }

    public LoadingState(String name) {
        super(name);
    }
}
