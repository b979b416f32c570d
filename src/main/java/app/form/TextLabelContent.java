/*
 * Draws a ResolvableString label resolved through the composer. Kind 0 passes the resolved text to
 * TextHelper.show. Any other kind passes it to E2_2.b with the theme's text color and text style.
 */
package app.form;

import N.E2_2;
import strings.ResolvableString;
import text.TextHelper;
import theme.ThemeColors;
import theme.ThemeLocals;
import theme.ThemeTypography;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabelContent implements Function2 {
    public final int kind;
    public final ResolvableString label;

    public TextLabelContent(final ResolvableString label, final int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        if (this.kind != 0) {
            final S.q_2 composer = (S.q_2) obj;
            // If the low two bits equal 2 and composer.x() is true, the call runs only
            // composer.K(); 2 and 6 qualify, 1 and 3 do not.
            if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                composer.K();
            } else {
                final String text = com.google.crypto.tink.shaded.protobuf.g_2.I(this.label, composer);
                composer.Q(-1418551394);
                // Typography and colors are read through composer.k with the ThemeLocals keys, and
                // each read is wrapped in its own composer.Q and composer.p(false) pair.
                final ThemeTypography typography = (ThemeTypography) composer.k(ThemeLocals.TYPOGRAPHY);
                composer.p(false);
                final M0.L_2 textStyle = typography.textStyle;
                composer.Q(-443512897);
                final ThemeColors colors = (ThemeColors) composer.k(ThemeLocals.COLORS);
                composer.p(false);
                // The theme text color is the third argument and the text style the sixteenth; the
                // other leading arguments are zeros, nulls and false.
                E2_2.b(text, null, colors.textColor, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            }
            return Unit.INSTANCE;
        }
        final S.q_2 composer2 = (S.q_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer2.x()) {
            composer2.K();
        } else {
            TextHelper.show(com.google.crypto.tink.shaded.protobuf.g_2.I(this.label, composer2), null, composer2, 0, 2);
        }
        return Unit.INSTANCE;
    }
}
