/*
 * Builds the session repository and its payments API by kind.
 */
package data

import app.runtime.Binding
import config.ConfigSource
import javax.inject.Provider
import repository.PaymentsRepository
import workcontext.WorkContext

/** The session's repository: the payments API through the configured client, worked on in [workContext]. */
class Repository(val config: ConfigSource, val workContext: WorkContext) {
    /**
     * Built once per Repository, so kind 6 returns that same instance.
     */
    val payments = PaymentsRepository(config.client)
}

/** Kind 0: the repository of a client configuration and a work context; kind 6: its payments API. */
class DataFactory(first: Provider<*>, second: Provider<*>, kind: Int) : Binding(kind, first, second) {
    /**
     * The first input is a ConfigSource for kind 0 but a Repository for kind 6; other kinds use
     * Binding's get.
     */
    override fun get(): Any? = when (kind) {
        0 -> Repository(input(0) as ConfigSource, input(1) as WorkContext)
        6 -> (input(0) as Repository).payments
        else -> super.get()
    }
}
