/*
 * Carries one ComponentContext; FactoryProvider builds it from a context's parent.
 */
package injection;

import graph.ComponentContext;

public final class ContextHolder {
    public final ComponentContext context;

    public ContextHolder(ComponentContext context) {
        this.context = context;
    }
}
