/*
 * Holds two shared a0.c_2 values built once at class load, one wrapping IconContent.INSTANCE and
 * one wrapping LabelBundle.INSTANCE.
 */
package app.payment.ui;

public abstract class ComposableConstants {

    public static final a0.c_2 primaryButton = new a0.c_2(-1448355750, IconContent.INSTANCE, false);

    public static final a0.c_2 secondaryButton = new a0.c_2(72907088, LabelBundle.INSTANCE, false);
}
