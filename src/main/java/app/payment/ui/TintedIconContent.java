/*
 * Draws the painter resource named by iconResId with no description, filling its space. The color
 * depends on tinted: l0.u_2.b(0.6f, tint) when true, and the fixed l0.u_2.l otherwise.
 */
package app.payment.ui;

import androidx.compose.foundation.layout.FillElement;
import app.payments.util.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TintedIconContent implements Function2 {
    public final int iconResId;
    public final boolean tinted;
    public final long tint;

    public TintedIconContent(int iconResId, long tint, boolean tinted) {
        this.iconResId = iconResId;
        this.tinted = tinted;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        S.q_2 composer = (S.q_2) composerArg;
        // Drawing is skipped only when the low two bits of changedArg equal 2 and composer.x() is
        // true, in which case composer.K() runs.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.x()) {
            FillElement fill = androidx.compose.foundation.layout.c_2.c;
            N.M0_2.a(ComposeHelpers.loadPainterResource(this.iconResId, composer, 0), null, fill, this.tinted ? l0.u_2.b(0.6f, this.tint) : l0.u_2.l, composer, 432, 0);
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }
}
