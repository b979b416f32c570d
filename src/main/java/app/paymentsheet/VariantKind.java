/*
 * Supplies two stateless Variant instances, Default and Alternate, which differ only by identity.
 */
package app.paymentsheet;

public final class VariantKind implements Variant {
    public static final VariantKind Default = new VariantKind();
    public static final VariantKind Alternate = new VariantKind();
}
