/*
 * A Dagger factory that caches nothing: each get returns whatever the bound provider gives at that
 * moment.
 */
package payment.wallet

import app.link.LinkAccount
import dagger.internal.Factory
import javax.inject.Provider

/** Provides the current wallet account from the provider it is bound to. */
class LinkAccountFactory(private val accountProvider: Provider<LinkAccount>) : Factory<LinkAccount> {
    override fun get(): LinkAccount = accountProvider.get()
}
