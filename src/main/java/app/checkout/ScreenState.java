package app.checkout;

import app.collections.DefaultIcon;
import app.navigation.SwitchSupplier;
import dordevik.ui.LazyValues;
import java.util.List;
import kotlin.Lazy;

public abstract class ScreenState {

    public final List extras;
    public final Lazy lazyLabel;
    public final String name;

    public ScreenState(String name, List extras) {
        this.name = name;
        this.extras = extras;
        // The label is evaluated once, on the first getName call, and not in the constructor.
        this.lazyLabel = LazyValues.create(new SwitchSupplier(17, this));
    }

    public ScreenState(String name) {
        this(name, DefaultIcon.DEFAULT_LIST);
    }

    /**
     * Reads the lazy label, not the name field directly.
     */
    public final String getName() {
        return (String) lazyLabel.getValue();
    }
}
