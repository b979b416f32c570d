/*
 * UiValue with no members of its own, used through the single shared INSTANCE.
 */
package app.payment.ui;

public final class NoOpValue implements UiValue {
    public static final NoOpValue INSTANCE = new NoOpValue();
}
