/*
 * Singleton destination whose route is "oauthConsent" and whose argument list is empty.
 */
package app.checkout;

public final class OAuthConsentState extends ScreenState {

    public static final OAuthConsentState INSTANCE = new OAuthConsentState("oauthConsent");

    /**
     * Any OAuthConsentState equals any other, matching the fixed hash below.
     */
    @Override public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OAuthConsentState)) {
            return false;
        }

        return true;
    }

    @Override public final int hashCode() {
        return 1680450186;
    }

    /**
     * The display text differs from the route string passed to the constructor.
     */
    @Override public final String toString() {
        return "OAuthConsent";
    }

    public OAuthConsentState(String name) {
        super(name);
    }
}
