/*
 * Base for checkout navigation destinations: a route name, a list of navigation arguments, and a
 * label built lazily by SwitchSupplier on first request.
 */
package app.checkout;

import kotlin.collections.CollectionsKt;
import app.navigation.SwitchSupplier;
import kotlin.LazyKt;
import java.util.List;
import kotlin.Lazy;

public abstract class ScreenState extends CheckoutDestination {

    public final List extras;
    public final Lazy lazyLabel;
    public final String name;

    public ScreenState(String name, List extras) {
        this.name = name;
        this.extras = extras;
        // Built on the first getName call and reused after that.
        this.lazyLabel = LazyKt.lazy(new SwitchSupplier(17, this));
    }

    public ScreenState(String name) {
        this(name, CollectionsKt.emptyList());
    }

    /** The route and arguments that SwitchSupplier 17 builds the label from. */
    @Override
    public String getRoute() {
        return name;
    }

    @Override
    public List<androidx.navigation.NamedNavArgument> getArguments() {
        return extras;
    }

    /**
     * Returns the lazy label, not the route held in name.
     */
    public final String getName() {
        return (String) lazyLabel.getValue();
    }
}
