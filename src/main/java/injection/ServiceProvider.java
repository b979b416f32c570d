/*
 * Works like NetworkProvider but for SheetComponent and with the branches swapped: index 0 yields
 * a FlowBuilder and any other index a FlowStarter, each given the integer 3 and selfComponent.
 */
package injection;

import javax.inject.Provider;

import flow.FlowBuilder;
import flow.FlowStarter;

public final class ServiceProvider implements Provider {
    public final SheetComponent component;

    public final int index;

    public ServiceProvider(SheetComponent component, int index) {
        this.index = index;

        this.component = component;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new FlowBuilder(3, component.selfComponent);

            default:
                return new FlowStarter(3, component.selfComponent);
        }
    }
}
