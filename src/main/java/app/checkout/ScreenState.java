package app.checkout;

import kotlin.collections.CollectionsKt;
import app.navigation.SwitchSupplier;
import kotlin.LazyKt;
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
        this.lazyLabel = LazyKt.lazy(new SwitchSupplier(17, this));
    }

    public ScreenState(String name) {
        this(name, CollectionsKt.emptyList());
    }

    /**
     * Reads the lazy label, not the name field directly.
     */
    public final String getName() {
        return (String) lazyLabel.getValue();
    }
}
