package app.payment;

/**
 * Mutable holder for a nullable Integer.
 */
public final class IntHolder {
    /**
     * Starts null and is read and written directly, with no synchronization.
     */
    public Integer value;
}
