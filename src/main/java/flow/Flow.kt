/*
 * Bindings that build session and confirmation objects from a component's providers, reading each
 * provider by its input position.
 */
package flow

import app.customer.CustomerRepository
import app.runtime.Binding
import app.session.SessionRemote
import app.session.SessionStore
import config.ConfigSource
import injection.AppComponent
import injection.SheetComponent
import javax.inject.Provider
import payments.ConfirmationHandler
import repository.PaymentsRepository
import workcontext.WorkContext

/** Starts a flow in a component (kind 2: AppComponent, 3: SheetComponent); the graph hands it on. */
class FlowStarter(kind: Int, val component: Any) : Binding(kind, component)

/** Builds a component's flow from the saved state the component was made with. */
class FlowBuilder(val kind: Int, val component: Any) {
    /**
     * A SheetComponent gives its saved state provider's value; any other component must be an
     * AppComponent and gives its owner provider's value.
     */
    fun build(): Any? = when (component) {
        is SheetComponent -> component.savedStateProvider.get()
        else -> (component as AppComponent).ownerProvider.get()
    }
}

/** The consumer's sessions (SessionRepository): kept in the store (sixth input), reached through the configured client (eighth) in the work context (fourth). */
class CoordinatorFactory(
    context: Provider<*>, configuration: Provider<*>, analytics: Provider<*>, workContext: Provider<*>, flags: Provider<*>,
    store: Provider<*>, repository: Provider<*>, config: Provider<*>,
) : Binding(0, context, configuration, analytics, workContext, flags, store, repository, config) {
    /**
     * Inputs are indexed from zero, so input(7) is the config, input(3) the work context and
     * input(5) the store. Every get builds a new CustomerRepository and returns only its sessions.
     */
    override fun get() =
        CustomerRepository(SessionRemote((input(7) as ConfigSource).client, (input(3) as WorkContext).context), input(5) as SessionStore).sessions
}

/** The confirmation handler over the payments repository (its fourth input). */
class HandlerFactory(
    coordinator: Provider<*>, runtimeConfig: Provider<*>, config: Provider<*>, repository: Provider<*>, workContext: Provider<*>,
    flags: Provider<*>,
) : Binding(0, coordinator, runtimeConfig, config, repository, workContext, flags) {
    /**
     * Each get builds a new handler around the repository at input index 3.
     */
    override fun get() = ConfirmationHandler(input(3) as PaymentsRepository)
}
