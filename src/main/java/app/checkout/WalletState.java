/*
 * Singleton destination for route "wallet" with an empty argument list.
 */
package app.checkout;

public final class WalletState extends ScreenState {

    public static final WalletState INSTANCE = new WalletState("wallet");

    /**
     * Equal to any WalletState, so it agrees with the constant hash code.
     */
    @Override public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WalletState)) {
            return false;
        }

        return true;
    }

    @Override public final int hashCode() {
        return -108071328;
    }

    @Override public final String toString() {
        return "Wallet";
    }

    public WalletState(String name) {
        super(name);
    }
}
