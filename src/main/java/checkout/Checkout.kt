/*
 * Runs the wallet checkout's customer look-up. LookupJob reads the email from the view model's
 * arguments, queries the repository on the IO dispatcher, and sets signUpState to the found
 * account or to a sign-up state holding the email. The view model keeps its screen and sign-up
 * state in state flows. Sent and emitted events are appended to lists in call order. showScreen
 * replaces the screen state with a ScreenUpdate.
 */
package checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import repository.PaymentsRepository

/** The wallet checkout's settings: whether the wallet is offered. */
class LinkConfig(val enabled: Boolean)

/** The saved state of a view model, written value first as its callers do. */
class SavedState(val handle: SavedStateHandle) {
    fun put(value: Any?, key: String) = handle.set(key, value)
}

/** Events the checkout sends to its screen, kept in order. */
class EventEmitter {
    val events = ArrayList<Any?>()

    fun emit(event: Any?) {
        // Events are only ever appended, so the list grows with each emit.
        events.add(event)
    }
}

data class CheckoutEvent(val params: Map<String, String>)

data class CustomerInfoUpdate(val email: String?, val phone: String?)

/** The screens of the checkout. */
sealed interface CheckoutScreen

data object SignUpScreen : CheckoutScreen

data class ScreenUpdate(val screen: CheckoutScreen)

/** Sign-up while the user types their details. */
data class SignUpInputState(val email: String)

/** The wallet checkout: it looks the customer up, offers sign-up, and reports its events. */
class CheckoutViewModel(val arguments: Map<String, String>, val linkConfigProvider: Provider<LinkConfig>, val retryAction: Runnable,
                        val savedState: SavedState, val repository: PaymentsRepository) : ViewModel() {
    /**
     * Null until a look-up completes.
     */
    val signUpState = MutableStateFlow<Any?>(null)
    val eventEmitter = EventEmitter()
    val screenState = MutableStateFlow<Any?>(null)
    val sent = ArrayList<CheckoutEvent>()

    fun sendEvent(event: CheckoutEvent) {
        sent.add(event)
    }

    companion object {
        /** Shows screen; clearBackStack drops the screens before it. */
        @JvmStatic
        fun showScreen(viewModel: CheckoutViewModel, screen: CheckoutScreen, clearBackStack: Boolean) {
            // Each call replaces the previous value. A StateFlow ignores a value equal to its
            // current one, so showing SignUpScreen twice in a row notifies collectors once.
            viewModel.screenState.value = ScreenUpdate(screen)
        }
    }
}

/** Looks the customer's email up (read by the look-up parser): an account that exists is offered, else sign-up with the email typed. */
class LookupJob(val viewModel: CheckoutViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without an email argument the job returns early and signUpState keeps its value.
        val email = viewModel.arguments["email"] ?: return
        // The repository call runs on Dispatchers.IO, off the caller's thread. An exception it
        // throws propagates out of invoke.
        val found = withContext(Dispatchers.IO) { viewModel.repository.call("GET", "consumers/lookup", mapOf("email" to email)) }
        // The cast throws a ClassCastException if the parsed result is not a ConsumerLookup.
        val lookup = app.misc.MultiTypeHolder(27).parse(found) as model.ConsumerLookup
        // For example, an email with no account gives a SignUpInputState holding that same email,
        // ready for the sign-up form.
        viewModel.signUpState.value = if (lookup.exists) lookup else SignUpInputState(email)
    }
}
