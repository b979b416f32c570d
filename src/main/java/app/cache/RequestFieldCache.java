/*
 * Shares one float array across all callers through a static field that stays null until assigned.
 */
package app.cache;

/**
 * Holds the array PaymentMethodUtils.getRequestFields makes on first use.
 */
public final class RequestFieldCache {
    public static float[] requestFields;
}
