/*
 * Immutable value holding a corner radius, a border stroke width and a height. Equality, hashing
 * and text output are each built field by field.
 */
package app.payment.ui;

/**
 * Shape configuration for primary button.
 */
public final class PrimaryButtonShape {
    public final float cornerRadius;
    public final float borderStrokeWidth;
    public final float height;

    public PrimaryButtonShape(float cornerRadius, float borderStrokeWidth, float height) {
        this.cornerRadius = cornerRadius;
        this.borderStrokeWidth = borderStrokeWidth;
        this.height = height;
    }

    /**
     * Two shapes are equal only when Y0.e_2.a accepts all three pairs of fields. An object of any
     * other type compares unequal.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrimaryButtonShape)) return false;
        PrimaryButtonShape that = (PrimaryButtonShape) other;
        return Y0.e_2.a(this.cornerRadius, that.cornerRadius) && Y0.e_2.a(this.borderStrokeWidth, that.borderStrokeWidth) && Y0.e_2.a(this.height, that.height);
    }

    /**
     * Starts from the corner radius hash times 31, folds in the border width through b2.b_2.g with
     * 31, then adds the height hash. A field added to equals must be added here too, so that equal
     * shapes still hash alike.
     */
    public final int hashCode() {
        int result = Float.hashCode(this.cornerRadius) * 31;
        result = b2.b_2.g(this.borderStrokeWidth, result, 31);
        return Float.hashCode(this.height) + result;
    }

    public final String toString() {
        String cornerRadiusStr = Y0.e_2.b(this.cornerRadius);
        String borderStrokeWidthStr = Y0.e_2.b(this.borderStrokeWidth);
        String heightStr = Y0.e_2.b(this.height);
        return A2.m.j(new StringBuilder("PrimaryButtonShape(cornerRadius=").append(cornerRadiusStr).append(", borderStrokeWidth=").append(borderStrokeWidthStr).append(", height="), heightStr, ")");
    }
}
