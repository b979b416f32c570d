/*
 * Returns a new holder around its context's parent on each get: index 0 yields a ContextHolder,
 * any other index a PaymentContext.
 */
package injection;

import javax.inject.Provider;

import graph.ComponentContext;

public final class FactoryProvider implements Provider {
    public final ComponentContext context;

    public final int index;

    public FactoryProvider(ComponentContext context, int index) {
        this.index = index;

        this.context = context;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
               // Casts parent, so get throws ClassCastException if the parent is not a
               // ComponentContext.
               return new ContextHolder((ComponentContext) context.parent);

            default:
               return new PaymentContext((ComponentContext) context.parent);
        }
    }
}
