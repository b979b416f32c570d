/*
 * Value type for five colors. Equality, hashing and text output all work field by field in the
 * same order: selectedBorder, placeholder, background, selectedBackground, unselectedBorder. The
 * comparison and formatting go through the l0.u_2 helpers.
 */
package app.form;

public final class OtpElementColors {
    public final long selectedBorder;
    public final long placeholder;
    public final long background;
    public final long selectedBackground;
    public final long unselectedBorder;

    public OtpElementColors(final long selectedBorder, final long placeholder, final long background,
                            final long selectedBackground, final long unselectedBorder) {
        this.selectedBorder = selectedBorder;
        this.placeholder = placeholder;
        this.background = background;
        this.selectedBackground = selectedBackground;
        this.unselectedBorder = unselectedBorder;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OtpElementColors)) {
            return false;
        }
        final OtpElementColors otpElementColors = (OtpElementColors) o;
        // Each pair of fields is checked through l0.u_2.c, returning false at the first pair it
        // rejects. true is returned only after all five pairs pass.
        if (!l0.u_2.c(this.selectedBorder, otpElementColors.selectedBorder)) {
            return false;
        }
        if (!l0.u_2.c(this.placeholder, otpElementColors.placeholder)) {
            return false;
        }
        if (!l0.u_2.c(this.background, otpElementColors.background)) {
            return false;
        }
        if (!l0.u_2.c(this.selectedBackground, otpElementColors.selectedBackground)) {
            return false;
        }
        if (!l0.u_2.c(this.unselectedBorder, otpElementColors.unselectedBorder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int colorField = l0.u_2.m;
        // Starts from Long.hashCode(selectedBorder) times 31. It folds in placeholder, background
        // and selectedBackground through b2.b_2.k, with 31 each time.
        // Long.hashCode(unselectedBorder) is added last.
        return Long.hashCode(this.unselectedBorder) + b2.b_2.k(this.selectedBackground,
                b2.b_2.k(this.background, b2.b_2.k(this.placeholder,
                        Long.hashCode(this.selectedBorder) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        final String format = l0.u_2.i(this.selectedBorder);
        final String format2 = l0.u_2.i(this.placeholder);
        final String format3 = l0.u_2.i(this.background);
        final String format4 = l0.u_2.i(this.selectedBackground);
        final String format5 = l0.u_2.i(this.unselectedBorder);
        // The builder starts with this literal and has selectedBorder and placeholder appended
        // directly. From background on, the formatted values and their separator literals are
        // handed to b2.b_2.A and A2.m.j. Each value is first formatted by l0.u_2.i.
        final StringBuilder builder = new StringBuilder("OTPElementColors(selectedBorder=");
        builder.append(format);
        builder.append(", placeholder=");
        builder.append(format2);
        builder.append(", background=");
        b2.b_2.A(builder, format3, ", selectedBackground=", format4, ", unselectedBorder=");
        return A2.m.j(builder, format5, ")");
    }
}
