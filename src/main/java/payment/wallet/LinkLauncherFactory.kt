/*
 * Builds a LinkLauncher on each get() call from an account, a launch contract, a string identifier
 * and a store, pulled from four injected providers and cast to those types. The kind value picks a
 * branch, but both branches fetch and build the same way.
 */
package payment.wallet

import app.checkout.LinkLauncher
import app.contract.LinkContractFactory
import app.link.LinkAccount
import app.link.LinkStore
import com.stripe.android.link.LinkActivityContract
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

class LinkLauncherFactory(private val stateHolder: LinkAccountFactory, private val contractProvider: LinkContractFactory, private val identifierProvider: InstanceFactory<*>, private val storeProvider: Provider<*>, private val kind: Int) :
    Factory<Any> {
    /**
     * Each call asks every provider afresh, and a provider yielding another type makes its cast
     * throw ClassCastException.
     */
    override fun get(): Any {
        when(kind) {
            0 -> {
                val account = stateHolder.get() as LinkAccount
                val contract = contractProvider.get() as LinkActivityContract
                val identifier = identifierProvider.get() as String
                val store = storeProvider.get() as LinkStore
                return LinkLauncher(account, identifier, contract, store)
            }
            else -> {
                val account = stateHolder.get() as LinkAccount
                val contract = contractProvider.get() as LinkActivityContract
                val identifier = identifierProvider.get() as String
                val store = storeProvider.get() as LinkStore
                return LinkLauncher(account, identifier, contract, store)
            }
        }
    }
}
