/*
 * Creates flow objects for an AppComponent on each get: index 0 yields a FlowStarter and any other
 * index a FlowBuilder, each given the integer 2 and the component's self reference.
 */
package injection;

import javax.inject.Provider;

import flow.FlowBuilder;
import flow.FlowStarter;

public final class NetworkProvider implements Provider {
    public final AppComponent component;

    public final int index;

    public NetworkProvider(AppComponent component, int index) {
        this.index = index;

        this.component = component;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new FlowStarter(2, component.self);

            default:
                return new FlowBuilder(2, component.self);
        }
    }
}
