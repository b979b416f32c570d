/*
 * Wraps the wallet's activity contract: register binds it to a caller and keeps the launcher, and
 * present launches it with a configuration built from the merchant's name, the account's email and
 * the intent. register has to run first, since present reads the lateinit launcher and throws
 * UninitializedPropertyAccessException while it is unset.
 */
package app.checkout

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import app.config.CheckoutConfiguration
import app.link.LinkAccount
import app.link.LinkStore
import com.stripe.android.link.LinkActivityContract
import link.launcher.LauncherResult

/**
 * Starts the wallet's activity for an account through its contract, with the publishable key (identifier); the store
 * keeps the account's email for the next launch.
 */
class LinkLauncher(val account: LinkAccount, val identifier: String, val contract: LinkActivityContract, val store: LinkStore) {
    private lateinit var launcher: ActivityResultLauncher<LinkActivityContract.Args>

    fun register(caller: ActivityResultCaller, onResult: (LauncherResult) -> Unit) {
        // Each call replaces the launcher kept from an earlier register.
        launcher = contract.register(caller, onResult)
    }

    /** Opens the wallet to pay the intent to the merchant, as the account's consumer. */
    fun present(merchantName: String, intentId: String) {
        // The email is stored before the launch, so it is kept whatever result the activity
        // returns.
        store.email = account.email
        // The publishable key travels beside the configuration in the contract's arguments.
        launcher.launch(LinkActivityContract.Args(CheckoutConfiguration(merchantName, account.email, intentId), identifier))
    }
}
