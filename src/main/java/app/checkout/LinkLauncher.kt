package app.checkout

import app.link.LinkAccount
import app.link.LinkStore
import com.stripe.android.link.LinkActivityContract

/** Starts the wallet's activity for an account through its contract, keeping what it learns in the store. */
class LinkLauncher(val account: LinkAccount, val identifier: String, val contract: LinkActivityContract, val store: LinkStore)
