/*
 * Drives the native bank-connection sheet through flows that the panes and the activity collect.
 * loadSession fetches the session. signIn stores the wallet secret that sendCode, verify and
 * saveToWallet send, and saveToWallet also needs the loaded session. complete sets a finish effect
 * on the state, while close records an error and emits a close event. A failing step goes through
 * fail, which records the failure and a retry and routes to an error pane; retry asks to go back
 * and runs that retry.
 */
package app.dordevik

import android.net.Uri
import androidx.core.os.bundleOf
import app.api.ApiException
import java.io.IOException
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.DestinationMapping
import app.navigation.NavigationLambda
import app.sheet.ActionCollector
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nativesheet.CloseEvent
import nativesheet.NativeSheetEvent
import navcontrol.Navigator
import org.json.JSONObject
import sheet.FinancialConnectionsSession
import z6.Q2_2

/**
 * The native bank-connection sheet's view model: the sheet state (F6.NativeSheetState, whose view effect the activity carries out),
 * the pane on screen and the panes launched, the routes the panes' view models push on [navigator] and the backs they
 * ask for, the session the panes work on ([sessionState]), what the user chose in them, and the failure the error pane shows. Its
 * web-auth state and first-init flag are saved under "DordeVikSheetNativeState" for a restore.
 */
class DordeVikViewModel(initialData: Q2_2?, savedStateHandle: SavedStateHandle, initialState: F6.NativeSheetState, val repository: NativeRepository) : ViewModel() {
    val state = MutableStateFlow(initialState)
    val currentPane = MutableStateFlow(initialState.initialPane)
    /**
     * Each launch appends a pair, duplicates included.
     */
    val launchedPanes = MutableStateFlow(emptyList<Pair<Pane, Pane?>>())
    val navigator = Navigator()
    /**
     * Requests go to whoever collects. With no collector an emission is lost; with collectors, up
     * to 16 can wait before tryEmit fails and navigateBack drops the request.
     */
    val backRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 16)

    /** What the sheet reports: the pane left by a back (ActionTask 2), and its close. */
    val events = MutableSharedFlow<NativeSheetEvent>(replay = 8)
    var closeError: Throwable? = null
        private set

    /** The session's loading state (the session in a, what failed in h) and the latest state of each loaded pane. */
    val sessionState = MutableStateFlow(D6.b_2())
    val paneStates = MutableStateFlow(emptyMap<Any?, D6.b_2>())

    val selectedInstitution = MutableStateFlow<Institution?>(null)
    /** The accounts the user connected, as the success panes show them. */
    var connected = emptyList<K6.ConnectedAccount>()
    /** The return from the bank's page, as the activity received it. */
    val returned = MutableStateFlow<Uri?>(null)
    /** The wallet's consumer session, once signed in. */
    var consumerSecret: String? = null
    val failure = MutableStateFlow<x5.SdkException?>(null)
    /**
     * Holds the retry of the latest failure; each fail replaces it, and loadSession's failure sets
     * it to null.
     */
    private var retry: (() -> Unit)? = null

    init {
        // The provider runs at save time, so it captures the state as it is then, not as it was at
        // construction.
        savedStateHandle.setSavedStateProvider("DordeVikSheetNativeState") {
            bundleOf("webAuthFlow" to state.value.webAuthFlow, "firstInit" to state.value.firstInit)
        }
        // Session data comes only on the first init; it is taken once, so a restore starts from the saved state.
        if (initialData != null) state.update { NavigationLambda(12).invoke(it) as F6.NativeSheetState }
    }

    suspend fun onPaneLaunched(pane: Pane, referrer: Pane?) = launchedPanes.update { it + (pane to referrer) }

    /**
     * destinationFor(pane) gives a route builder that takes the referrer; the route it builds is
     * what the navigator gets.
     */
    fun navigateTo(pane: Pane, referrer: Pane?) = navigator.navigate(DestinationMapping.destinationFor(pane)(referrer))

    fun navigateBack() {
        // Only emits a request; the actual back happens where backRequests is collected.
        backRequests.tryEmit(Unit)
    }

    /** Applies [reducer] to the sheet state. */
    fun updateState(reducer: (Any?) -> Any?) = state.update { reducer(it) as F6.NativeSheetState }

    /** Asks the activity to open a page (F6.OpenUrl) or to finish with a result (F6.Finish). */
    fun effect(effect: F6.NativeEffect) = state.update { F6.NativeSheetState.a(it, null, effect, 8127) }

    /** The flow ends with the session and the accounts connected in it. */
    fun complete(session: JSONObject) {
        // The state update runs before the finish effect is set, so the effect lands on the
        // updated state.
        updateState(NavigationLambda(14))
        // The session's "id" is required, since getString throws without it. The accounts keep
        // connected's order, and an empty connected gives an empty list.
        effect(F6.Finish(FinancialConnectionsSession(session.getString("id"),
            FinancialConnectionsSession.AccountList(connected.map { FinancialConnectionsSession.Account(it.id) }))))
    }

    fun close(error: Throwable?) {
        // Set before the event is emitted, so a collector reading closeError on the close event
        // sees this error.
        closeError = error
        events.tryEmit(CloseEvent)
    }

    /** Loads the session by the configuration's client secret (its steps go through ActionCollector 1); a failure shows on the error pane. */
    suspend fun loadSession(pane: Pane) {
        flow {
            // Loading is emitted first, then exactly one outcome: the fetched session or the
            // exception the fetch threw.
            emit(U5.Loading.a)
            emit(runCatching { withContext(Dispatchers.IO) { repository.session(state.value.configuration.clientSecret) } }
                .fold({ U5.Payload(it) }, { U5.Failure(it) }))
        }.collect(ActionCollector(1, this))
        // With no payload after collecting, the recorded error goes to fail with no retry, so
        // trying again only leaves the error pane. The !! throws if no error was recorded either.
        if (sessionState.value.a == null) fail(pane, sessionState.value.h!!, null)
    }

    /**
     * Shows [error] on the error pane, reached from [pane] (a failure that is no call's goes to the unexpected-error pane);
     * trying again goes back to the pane and runs [retry].
     */
    fun fail(pane: Pane, error: Throwable, retry: (() -> Unit)?) {
        failure.value = NativeRepository.error(pane.value, error)
        this.retry = retry
        // The route depends on the failure's type: a JSONException is none of the three and leads
        // to the unexpected-error pane. The failed pane is the referrer.
        navigateTo(if (error is ApiException || error is IOException || error is x5.SdkException) Pane.ERROR else Pane.UNEXPECTED_ERROR, pane)
    }

    /** Signs in to the wallet of [email] and sends the session a code. */
    suspend fun signIn(email: String) = withContext(Dispatchers.IO) {
        // The secret is stored before sendCode reads it; a response without "secret" throws, and
        // no code is sent.
        consumerSecret = repository.payments.call("POST", "consumers/sessions", mapOf("email" to email)).getString("secret")
        sendCode()
    }

    suspend fun sendCode() = withContext(Dispatchers.IO) {
        repository.payments.call("POST", "consumers/sessions/verification", mapOf("secret" to consumerSecret.orEmpty()))
    }

    suspend fun verify(code: String) = withContext(Dispatchers.IO) {
        repository.payments.call("POST", "consumers/sessions/confirm", mapOf("secret" to consumerSecret.orEmpty(), "code" to code))
    }

    /** Saves the accounts connected to the session to the wallet. */
    suspend fun saveToWallet() = withContext(Dispatchers.IO) {
        // Needs sessionState's payload to be a JSONObject with an id, or the cast or lookup
        // throws.
        val session = repository.payments.call("GET", "financial_connections_sessions/${(sessionState.value.a as JSONObject).getString("id")}", emptyMap())
        // Account ids arrive as one comma-separated string with empty pieces dropped. "x,,y" gives
        // x and y, and a missing field gives no ids, so nothing is saved.
        for (id in session.optString("accounts").split(",").filter { it.isNotEmpty() }) {
            val account = repository.payments.call("GET", "accounts/$id", emptyMap())
            // Accounts are saved one at a time, so a failing call stops the loop and leaves
            // earlier accounts saved. A missing name or last4 is sent as an empty string.
            repository.payments.call("POST", "consumers/payment_details", mapOf("secret" to consumerSecret.orEmpty(), "type" to "bank_account",
                "account" to id, "name" to account.optString("name"), "last4" to account.optString("last4")))
        }
    }

    fun retry() {
        // The back request is emitted before the retry starts; with no retry set, trying again
        // only goes back.
        navigateBack()
        retry?.invoke()
    }

    /**
     * setSessionState's mask, traced: 0 sets both, 1 keeps the payload and sets the error, 2 keeps
     * the error and sets the payload, 3 keeps both.
     */
    companion object {
        /** Sets the session's payload and error; a set mask bit keeps the one it stands for. */
        @JvmStatic
        fun setSessionState(self: DordeVikViewModel, payload: Any?, error: Throwable?, mask: Int) =
            self.sessionState.update { it.copy(a = if (mask and 1 == 0) payload else it.a, h = if (mask and 2 == 0) error else it.h) }

        /** Runs [block] in the view model's scope, a failure going to the error pane from [pane] with [block] as its retry. */
        fun DordeVikViewModel.attempt(pane: Pane, block: suspend () -> Unit) {
            // A failure is caught inside the launched coroutine and sent to fail. Its retry calls
            // attempt again with the same block, so each retry relaunches it and can fail into the
            // error pane again.
            viewModelScope.launch { runCatching { block() }.onFailure { fail(pane, it) { attempt(pane, block) } } }
        }
    }
}
