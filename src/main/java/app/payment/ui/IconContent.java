/*
 * Stateless lambda with one shared INSTANCE that draws a fixed painter resource, described by a
 * fixed string resource and tinted with the theme's iconTint.
 */
package app.payment.ui;

import app.payments.util.ComposeHelpers;
import app.theme.AppTheme;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContent implements Function2 {
    public static final IconContent INSTANCE = new IconContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        S.q_2 composer = (S.q_2) composerArg;
        // Drawing is skipped only when the low two bits of changedArg equal 2 and composer.x()
        // returns true; in that case composer.K() runs instead.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.x()) {
            N.M0_2.a(ComposeHelpers.loadPainterResource(2131165568, composer, 0), AppUtils.stringResourceOf(2131821097), null, AppTheme.colors(composer).iconTint, composer, 0, 4);
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }
}
