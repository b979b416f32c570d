package flow

import app.runtime.Binding
import injection.AppComponent
import injection.SheetComponent
import javax.inject.Provider
import payments.ConfirmationHandler
import repository.PaymentsRepository

/** Starts a flow in a component (kind 2: AppComponent, 3: SheetComponent); the graph hands it on. */
class FlowStarter(kind: Int, val component: Any) : Binding(kind, component)

/** Builds a component's flow from the saved state the component was made with. */
class FlowBuilder(val kind: Int, val component: Any) {
    fun build(): Any? = when (component) {
        is SheetComponent -> component.savedStateProvider.get()
        else -> (component as AppComponent).ownerProvider.get()
    }
}

class CoordinatorFactory(
    context: Provider<*>, configuration: Provider<*>, analytics: Provider<*>, workContext: Provider<*>, flags: Provider<*>,
    store: Provider<*>, repository: Provider<*>, config: Provider<*>,
) : Binding(0, context, configuration, analytics, workContext, flags, store, repository, config)

/** The confirmation handler over the payments repository (its fourth input). */
class HandlerFactory(
    coordinator: Provider<*>, runtimeConfig: Provider<*>, config: Provider<*>, repository: Provider<*>, workContext: Provider<*>,
    flags: Provider<*>,
) : Binding(0, coordinator, runtimeConfig, config, repository, workContext, flags) {
    override fun get() = ConfirmationHandler(input(3) as PaymentsRepository)
}
