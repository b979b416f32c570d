/*
 * Packs three click behaviours into one Function0, and kind chooses which one runs. The types that
 * target and callback are cast to differ in each case, so a kind that doesn't match the argument
 * types throws ClassCastException on click.
 */
package app.payment.ui;

import app.options.OptionItem;
import app.payment.actions.ActionDispatcher;
import app.payment.actions.EventHandler;
import app.payment.actions.OpenRequested;
import app.payment.actions.OptionSelected;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickHandler implements Function0 {
    public final int kind;
    public final Object target;
    public final Object callback;

    public ClickHandler(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((S.Y_2) target).setValue(false);
                ScreenEvent dismiss = ScreenEvent.DISMISS;
                ((ScreenController) callback).onEvent(dismiss);
                return Unit.INSTANCE;
            case 1:
                OptionSelected optionSelected = new OptionSelected(((OptionItem) callback).value);
                ((ActionDispatcher) target).dispatch(optionSelected);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here, including the 2 set by the second
            // constructor. OpenRequested is sent only while the flag reads false, and the flag is
            // then set true. Repeated clicks therefore send one request until something sets the
            // flag back to false.
            default:
                S.Y_2 composeScope = (S.Y_2) target;
                if (!(Boolean) composeScope.getValue()) {
                    OpenRequested openRequested = OpenRequested.INSTANCE;
                    ((EventHandler) callback).handle(openRequested);
                    composeScope.setValue(true);
                }
                return Unit.INSTANCE;
        }
    }

    public ClickHandler(EventHandler eventHandler, S.Y_2 composeScope) {
        this.kind = 2;
        this.callback = eventHandler;
        this.target = composeScope;
    }
}
