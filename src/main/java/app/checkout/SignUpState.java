/*
 * Singleton destination registered under route "signUp" with no arguments.
 */
package app.checkout;

public final class SignUpState extends ScreenState {

    public static final SignUpState INSTANCE = new SignUpState("signUp");

    /**
     * Type-only equality: every SignUpState equals every other and shares one hash.
     */
    @Override public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SignUpState)) {
            return false;
        }

        return true;
    }

    @Override public final int hashCode() {
        return -215347297;
    }

    @Override public final String toString() {
        return "SignUp";
    }

    public SignUpState(String name) {
        super(name);
    }
}
