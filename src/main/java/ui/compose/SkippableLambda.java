/*
 * Stateless singleton body that emits nothing and, under one flag condition, calls composer.K().
 */
package ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SkippableLambda implements Function2 {
    public static final SkippableLambda INSTANCE = new SkippableLambda();

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        S.q_2 composer = (S.q_2) $composer;
        // This holds only when the low two bits of changed equal 2 and composer.x() is true; for
        // example, 6 & 3 = 2.
        if ((((Number) $changed).intValue() & 3) == 2 && composer.x()) {
            composer.K();
        }
        return Unit.INSTANCE;
    }

}
