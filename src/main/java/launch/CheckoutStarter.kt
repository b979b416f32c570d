/*
 * Registers the wallet contract with a result caller, then launches it with the publishable key
 * and a configuration made of the merchant name, the stored email and the intent id.
 */
package launch

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import app.config.CheckoutConfiguration
import cards.CardRepo
import com.stripe.android.link.LinkActivityContract
import link.LinkStore
import link.launcher.LauncherResult

/**
 * Starts the wallet checkout for a merchant: the consumer's email is the one the store kept, else the checkout asks for
 * it.
 */
class CheckoutStarter(val cards: CardRepo, val merchantName: String, val contract: LinkActivityContract, val store: LinkStore) {
    /**
     * Set only by register, so calling start before register throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<LinkActivityContract.Args>

    fun register(caller: ActivityResultCaller, onResult: (LauncherResult) -> Unit) {
        launcher = contract.register(caller, onResult)
    }

    /**
     * The email is read from the store at each launch.
     */
    fun start(intentId: String, publishableKey: String) =
        launcher.launch(LinkActivityContract.Args(CheckoutConfiguration(merchantName, store.email, intentId), publishableKey))
}
