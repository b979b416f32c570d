/*
 * Draws a label held in an S.Y_2. Kind 0 resolves a ResolvableString through the composer and
 * passes the result to TextHelper.show. Every other kind passes the value as a String straight to
 * E2_2.b.
 */
package app.form;

import N.E2_2;
import strings.ResolvableString;
import text.TextHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final int kind;
    public final S.Y_2 labelState;

    public LabelContent(final S.Y_2 labelState, final int kind) {
        this.kind = kind;
        this.labelState = labelState;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        if (this.kind != 0) {
            final S.q_2 composer = (S.q_2) obj;
            // When the Integer's low two bits equal 2 and composer.x() returns true, only
            // composer.K() runs and nothing is drawn; 6 qualifies, 3 does not.
            if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                composer.K();
            } else {
                // labelState must hold a String here and a ResolvableString for kind 0, otherwise the
                // cast throws.
                E2_2.b((String) this.labelState.getValue(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
        }
        final S.q_2 composer2 = (S.q_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer2.x()) {
            composer2.K();
        } else {
            // The value is read from labelState and resolved on each invocation, not at
            // construction.
            TextHelper.show(com.google.crypto.tink.shaded.protobuf.g_2.I((ResolvableString) this.labelState.getValue(), composer2), null, composer2, 0, 2);
        }
        return Unit.INSTANCE;
    }
}
