/*
 * A Dagger factory; each get() call builds a new LinkActivityContract rather than reusing one.
 */
package app.contract

import com.stripe.android.link.LinkActivityContract
import dagger.internal.Factory

/** Provides the contract the wallet's activity is started with. */
class LinkContractFactory : Factory<LinkActivityContract> {
    override fun get() = LinkActivityContract()
}
