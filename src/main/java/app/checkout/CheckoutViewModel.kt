package app.checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.addresselement.UiDispatcher
import app.analytics.AnalyticsTracker
import app.api.ApiException
import app.config.CheckoutConfiguration
import app.customer.CustomerRepository
import app.customer.SessionStore
import app.fetch.SuspendFunction
import app.logging.EventLogger
import app.payment.PaymentRepository
import app.preferences.PreferencesStore
import app.session.SessionRemote
import app.text.DisplayTexts
import app.time.ClockSource
import dordevik.bank.IoDispatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.SessionDetails
import org.json.JSONObject
import app.verification.VerificationState as VerificationUi
import app.wallet.WalletState as WalletUi

/** The payment the checkout makes: the intent, and the consumer's payment details it is paid with once chosen. */
data class PaymentViewModel(val intentId: String, val detailsId: String? = null)

/** Told how the checkout ended: the confirmed intent, or what failed. */
fun interface ResultHandler {
    fun onResult(intent: JSONObject?, error: Throwable?)
}

/** What the checkout's screen reads and what it asks of the checkout. */
abstract class ScreenViewModel : ViewModel() {
    val screen = MutableStateFlow<ScreenState>(LoadingState.INSTANCE)
    val verification = MutableStateFlow<VerificationUi?>(null)
    val wallet = MutableStateFlow<WalletUi?>(null)

    abstract fun verify(code: String)

    abstract fun signUp(phone: String)

    abstract fun select(detailsId: String)

    abstract fun pay()
}

/**
 * The wallet checkout: it finds the consumer's session (the device's, or a new one to verify by a one-time code, or a
 * sign-up), shows their saved payment details and pays with the chosen ones. The route of the screen in use is kept
 * in the saved state under "screen".
 */
class CheckoutViewModel(
    val config: CheckoutConfiguration,
    val clock: ClockSource,
    val paymentRepository: PaymentRepository,
    val customerRepository: CustomerRepository,
    val sessionStore: SessionStore,
    val analytics: AnalyticsTracker,
    val payment: PaymentViewModel,
    val preferences: PreferencesStore,
    val savedState: SavedStateHandle,
    val resultHandler: ResultHandler,
    val logger: EventLogger,
    val paymentMethodSource: PaymentMethodParcelable?,
    val uiDispatcher: UiDispatcher,
    val ioDispatcher: IoDispatcher,
) : ScreenViewModel() {
    private val processor = PaymentProcessor(paymentRepository)
    private val consumer = SuspendFunction(customerRepository.remote)

    private fun show(state: ScreenState): Unit {
        screen.value = state
        savedState["screen"] = state.getName()
        analytics.track("checkout.screen.${state.route}", clock.now())
    }

    /** Runs a call of the flow with frame as the caller to resume: what the call gives, or its suspension. */
    private fun step(frame: Continuation<Any?>, call: suspend () -> Any?) = call.startCoroutineUninterceptedOrReturn(frame)

    private fun launch(onFailure: (Exception) -> Unit, block: suspend () -> Unit) = viewModelScope.launch(uiDispatcher.context) {
        try {
            block()
        } catch (e: Exception) {
            logger.log("Checkout step failed", e)
            onFailure(e)
        }
    }

    /**
     * Moves to the screen the consumer's state calls for: verification for a session to verify, the wallet (or the
     * payment-method form when nothing is saved) for a verified one, sign-up for an email with no account. A reload
     * keeps the current screen until the new one is known. Runs on its frame, entered again when a call resumes.
     */
    fun load(reload: Boolean, continuation: Continuation<Any?>): Any? {
        val frame = if (continuation is CheckoutViewModelContinuation && continuation.label < 0) {
            continuation.apply { label -= Int.MIN_VALUE }
        } else {
            CheckoutViewModelContinuation.of(this, continuation).apply { savedFlag = reload }
        }
        var result = frame.input
        try {
            if (frame.label == 0) {
                if (!frame.savedFlag) show(LoadingState.INSTANCE)
                val email = config.email ?: preferences.email ?: return show(SignUpState.INSTANCE)
                customerRepository.email = email
                frame.label = 1
                result = step(frame) { customerRepository.sessions.open(email, null) }
                if (result === COROUTINE_SUSPENDED) return result
            }
            if (frame.label == 1) {
                val session = SessionRemote.valueOf(result) as SessionDetails
                customerRepository.session = session
                preferences.email = session.email
                if (!session.verified) {
                    verification.value = VerificationUi(session.email)
                    return show(VerificationState.INSTANCE)
                }
                frame.savedValue = session
                frame.label = 2
                result = consumer.fetch(session, frame)
                if (result === COROUTINE_SUSPENDED) return result
            }
            val details = (SessionRemote.valueOf(result) as ConsumerState).paymentDetails.filterIsInstance<model.ConsumerPaymentDetails>()
            val selected = wallet.value?.selectedId?.takeIf { id -> details.any { it.id == id } }
            wallet.value = WalletUi((frame.savedValue as SessionDetails).email, details, selected ?: details.firstOrNull { it.isDefault }?.id ?: details.firstOrNull()?.id)
            return show(if (details.isEmpty()) PaymentMethodState.INSTANCE else WalletState.INSTANCE)
        } catch (e: ApiException) {
            if (e.apiError?.code != "consumer_not_found") throw e
            return show(SignUpState.INSTANCE)
        }
    }

    fun start() = launch({}) { suspendCoroutineUninterceptedOrReturn<Any?> { load(false, it) } }

    override fun verify(code: String) {
        val state = verification.value ?: return
        verification.value = state.copy(code = code, isProcessing = true, error = null)
        launch({ verification.value = state.copy(code = code, error = DisplayTexts.of(it.message ?: "Verification failed")) }) {
            customerRepository.session = customerRepository.sessions.verify(code) as SessionDetails
            suspendCoroutineUninterceptedOrReturn<Any?> { load(true, it) }
        }
    }

    override fun signUp(phone: String) {
        val email = customerRepository.email ?: config.email ?: return
        launch({ logger.log("Sign-up failed", it) }) {
            val session = customerRepository.sessions.open(email, phone) as SessionDetails
            customerRepository.session = session
            verification.value = VerificationUi(session.email)
            show(VerificationState.INSTANCE)
        }
    }

    override fun select(detailsId: String) {
        wallet.value = wallet.value?.copy(selectedId = detailsId, errorMessage = null)
    }

    override fun pay() {
        val state = wallet.value?.takeIf { it.selectedId != null && !it.isProcessing } ?: return
        wallet.value = state.copy(isProcessing = true, errorMessage = null)
        launch({ wallet.value = state.copy(errorMessage = DisplayTexts.of(it.message ?: "The payment failed")) }) {
            val intent = SessionRemote.valueOf(processor.process(customerRepository, payment.copy(detailsId = state.selectedId))) as JSONObject
            wallet.value = state
            analytics.track("checkout.paid", clock.now())
            resultHandler.onResult(intent, null)
        }
    }
}
