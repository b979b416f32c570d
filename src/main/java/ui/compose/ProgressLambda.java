/*
 * Stores what one ScreenKt.render call needs so the call can be repeated with the composer passed
 * to invoke. Before the call, the stored changed flags get bit 1 set and go through S.d_2.W. The
 * captured state, id and defaults are passed unchanged every time.
 */
package ui.compose;

import app.screens.ScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes ScreenKt.render with the captured state and id, the changed flags and
 * the defaults.
 */
public final class ProgressLambda implements Function2 {

    public final e0.o_2 screenState;
    public final long id;
    public final int changed;
    public final int defaults;

    public ProgressLambda(e0.o_2 screenState, long id, int changed, int defaults) {
        this.screenState = screenState;
        this.id = id;
        this.changed = changed;
        this.defaults = defaults;
    }


    @Override
    public final Object invoke(Object $composer, Object $force) {
        S.q_2 composer = (S.q_2) $composer;
        ((Number) $force).intValue();
        // A stored changed of 0 reaches S.d_2.W as 1; a stored 4 reaches it as 5.
        int $changed = S.d_2.W(this.changed | 1);
        ScreenKt.render(this.screenState, this.id, composer, $changed, this.defaults);
        return Unit.INSTANCE;
    }

}
