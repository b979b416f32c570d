/*
 * A binding that builds a CustomerRepository whatever its kind. It combines a SessionRemote, made
 * from the config's client and the work context, with the session store.
 */
package strategy

import app.customer.CustomerRepository
import app.runtime.Binding
import app.session.SessionRemote
import app.session.SessionStore
import config.ConfigSource
import javax.inject.Provider
import workcontext.WorkContext

/** The checkout's consumer (CustomerRepository): their sessions kept in the store, reached through the configured client in the work context. */
class StrategyFactory(
    repository: Provider<*>, store: Provider<*>, payments: Provider<*>, workContext: Provider<*>, config: Provider<*>,
    clock: Provider<*>, kind: Int,
) : Binding(kind, repository, store, payments, workContext, config, clock) {
    /**
     * Inputs are indexed from 0 in constructor order, so 4 is config, 3 is the work context and 1
     * is the store. A new repository is built on every get.
     */
    override fun get() = CustomerRepository(SessionRemote((input(4) as ConfigSource).client, (input(3) as WorkContext).context), input(1) as SessionStore)
}
