/*
 * Drives the wallet checkout: the view model exposes each screen's state as flows that
 * CheckoutScreen reads, and its action methods launch calls to the customer repository or the
 * payment processor on the UI dispatcher, catching each failure into the matching error field.
 * Loading is a hand-written resumable state machine, load, which looks the consumer up, opens a
 * session and fetches saved payment details; actions that change the account rerun it as a reload.
 * Filling every code box triggers verify, and the checkout ends when LinkCompleted or the leave
 * result is written into ResultHandler.result.
 */
package app.checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.addresselement.UiDispatcher
import app.analytics.AnalyticsTracker
import app.compose.content.FormState
import app.config.CheckoutConfiguration
import app.customer.CustomerRepository
import app.customer.SessionStore
import app.fetch.SuspendFunction
import app.form.FieldEntry
import app.form.FieldIdentifier
import app.link.LinkCompleted
import app.logging.EventLogger
import app.payment.PaymentRepository
import app.preferences.PreferencesStore
import app.session.SessionRemote
import app.text.DisplayTexts
import app.time.ClockSource
import app.util.splitExpiryDate
import app.wallet.PaymentFormState
import dordevik.bank.IoDispatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import model.ConsentUi
import model.ConsumerLookup
import model.ConsumerPaymentDetails
import model.SessionDetails
import org.json.JSONObject
import otp.OtpController
import app.verification.VerificationState as VerificationUi
import app.wallet.WalletState as WalletUi

/** The payment the checkout makes: the intent, and the consumer's payment details it is paid with once chosen. */
data class PaymentViewModel(val intentId: String, val detailsId: String? = null)

/** Where the checkout's end goes: the wallet's result (LinkCompleted, or R6.f_2.a when the consumer left) once known. */
class ResultHandler {
    /**
     * Null until the checkout ends; pay writes it on success and cancel when the consumer leaves.
     */
    val result = MutableStateFlow<V6.d_2?>(null)
}

/** What the checkout's screen reads and what it asks of the checkout. */
abstract class ScreenViewModel : ViewModel() {
    /**
     * Starts on loading; every change goes through show, which also saves and tracks it.
     */
    val screen = MutableStateFlow<ScreenState>(LoadingState.INSTANCE)

    /** Why the start failed, shown with a retry in place of the spinner. */
    val loadError = MutableStateFlow<String?>(null)
    val verification = MutableStateFlow<VerificationUi?>(null)

    /** The boxes of the one-time code; a complete code is verified. */
    val otp = OtpController(app.form.OtpController())
    val signUpError = MutableStateFlow<String?>(null)
    /**
     * Null until load fetches payment details; load keeps the chosen id across reloads.
     */
    val wallet = MutableStateFlow<WalletUi?>(null)

    /** The card form of the payment-method screen. */
    val cardForm = MutableStateFlow(FormState(CARD_FIELDS))

    /** The card the update-card screen updates, and that form's state. */
    val updating = MutableStateFlow<ConsumerPaymentDetails?>(null)
    val updateForm = MutableStateFlow(PaymentFormState())

    /** The consent the consumer's account asks for before its details are shared, until it is given. */
    val consent = MutableStateFlow<ConsentUi?>(null)

    /** The email the checkout knows for the consumer, if any. */
    abstract fun email(): String?

    abstract fun show(state: ScreenState)

    /**
     * Clears the previous error and runs the first load.
     */
    abstract fun start()

    abstract fun verify(code: String)

    abstract fun signUp(email: String, phone: String)

    abstract fun select(detailsId: String)

    abstract fun pay()

    abstract fun addCard()

    abstract fun updateCard(expiry: String)

    abstract fun answerConsent(allowed: Boolean)

    abstract fun back()

    companion object {
        // Each card field starts empty, as number, expiry and cvc mapped to ""; addCard reads
        // these keys with getValue.
        val CARD_FIELDS = listOf("number", "expiry", "cvc").associateWith { "" }

        /** The API's expiry fields of an expiry typed as "MM / YY". */
        fun expiryParams(expiry: String) = splitExpiryDate(FieldEntry(expiry.filter(Char::isDigit))).let { fields ->
            mapOf("card[exp_month]" to fields.getValue(FieldIdentifier.ExpiryMonth).value!!, "card[exp_year]" to fields.getValue(FieldIdentifier.ExpiryYear).value!!)
        }
    }
}

/**
 * The wallet checkout: it finds the consumer's session (the device's, or a new one to verify by a one-time code, or a
 * sign-up), shows their saved payment details and pays with the chosen ones; a card is added on the payment-method
 * screen and an expired one updated on the update-card screen. The route of the screen in use is kept in the saved
 * state under "screen".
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
    /**
     * Built once from the repository; pay sends each payment through it.
     */
    private val processor = PaymentProcessor(paymentRepository)
    /**
     * Wraps the customer remote; load's last step fetches the session's payment details through
     * it, passing its own frame as the continuation.
     */
    private val consumer = SuspendFunction(customerRepository.remote)

    init {
        viewModelScope.launch {
            // Joins every box's value and verifies when the joined length equals the number of
            // boxes, e.g. six boxes holding "123456" give length 6 and call verify, while the
            // boxes emptied after a wrong code give "" and don't.
            combine(otp.code.digitValues) { it.joinToString("") }.collect { if (it.length == otp.code.digitValues.size) verify(it) }
        }
    }

    override fun show(state: ScreenState): Unit {
        screen.value = state
        // Stores the state's name, so the screen in use is kept in the saved state across process
        // death.
        savedState["screen"] = state.getName()
        // Each screen change is tracked as an event named after its route, stamped with the
        // clock's time.
        analytics.track("checkout.screen.${state.route}", clock.now())
    }

    /** Runs a call of the flow with frame as the caller to resume: what the call gives, or its suspension. */
    private fun step(frame: Continuation<Any?>, call: suspend () -> Any?) = call.startCoroutineUninterceptedOrReturn(frame)

    /**
     * Runs block on the UI dispatcher in the view model's scope; any Exception is logged and
     * handed to onFailure, where each caller resets its own state.
     */
    private fun launch(onFailure: (Exception) -> Unit, block: suspend () -> Unit) = viewModelScope.launch(uiDispatcher.context) {
        try {
            block()
        } catch (e: Exception) {
            logger.log("Checkout step failed", e)
            onFailure(e)
        }
    }

    /**
     * Re-enters load with reloading true, so the current screen stays until the next one is known;
     * the caller suspends until load finishes.
     */
    private suspend fun reload() = suspendCoroutineUninterceptedOrReturn<Any?> { load(true, it) }

    /**
     * The repository's email first, then the configured one, then the one saved in preferences;
     * null sends load to sign-up.
     */
    override fun email() = customerRepository.email ?: config.email ?: preferences.email

    /**
     * Moves to the screen the consumer's state calls for: sign-up for an email with no account (or none known),
     * verification for a session to verify, the consent the account asks for, then the wallet (or the payment-method
     * form when nothing is saved). A reload keeps the current screen until the new one is known. Runs on its frame,
     * entered again when a call resumes.
     */
    fun load(reload: Boolean, continuation: Continuation<Any?>): Any? {
        // A frame whose label is negative is being resumed: removing Int.MIN_VALUE restores its
        // step, e.g. Int.MIN_VALUE + 2 becomes 2 and the run continues at the session step, while
        // any other continuation gets a new frame that remembers reload.
        val frame = if (continuation is CheckoutViewModelContinuation && continuation.label < 0) {
            continuation.apply { label -= Int.MIN_VALUE }
        } else {
            CheckoutViewModelContinuation.of(this, continuation).apply { reloading = reload }
        }
        // On a resumed run, input holds what the call that suspended gave back; each step reads it
        // through result.
        var result = frame.input
        if (frame.label == 0) {
            if (!frame.reloading) show(LoadingState.INSTANCE)
            // show returns Unit, so returning it ends the run with a plain result rather than
            // COROUTINE_SUSPENDED.
            val email = email() ?: return show(SignUpState.INSTANCE)
            customerRepository.email = email
            // The label is advanced before the call, so a resumption goes on at the next step.
            frame.label = 1
            result = step(frame) { customerRepository.remote.fetchInfo(email, null, null, null) }
            // The marker means the call will resume the frame later, re-entering load at label 1.
            if (result === COROUTINE_SUSPENDED) return result
        }
        if (frame.label == 1) {
            val lookup = SessionRemote.valueOf(result) as ConsumerLookup
            // No account for the email means sign-up.
            if (!lookup.exists) return show(SignUpState.INSTANCE)
            // Consent is read only on a first load; a reload leaves it as answerConsent set it.
            if (!frame.reloading) consent.value = lookup.consentUi
            frame.label = 2
            result = step(frame) { customerRepository.sessions.open(customerRepository.email, null) }
            if (result === COROUTINE_SUSPENDED) return result
        }
        if (frame.label == 2) {
            val session = SessionRemote.valueOf(result) as SessionDetails
            customerRepository.session = session
            preferences.email = session.email
            // An unverified session stops the run on the verification screen; verify reloads once
            // the code is accepted.
            if (!session.verified) {
                verification.value = VerificationUi(session.email)
                return show(VerificationState.INSTANCE)
            }
            frame.label = 3
            // The frame itself is the continuation here, so a resume re-enters load directly at
            // label 3.
            result = consumer.fetch(session, frame)
            if (result === COROUTINE_SUSPENDED) return result
        }
        // Only ConsumerPaymentDetails entries are kept from the fetched list.
        val details = (SessionRemote.valueOf(result) as ConsumerState).paymentDetails.filterIsInstance<ConsumerPaymentDetails>()
        // The earlier choice survives only if its id is still among the details; otherwise the
        // default, then the first, then null, e.g. a removed choice with details [A, B(default)]
        // gives B.
        val selected = wallet.value?.selectedId?.takeIf { id -> details.any { it.id == id } }
        // The session is set by step 2 before any run reaches this point.
        wallet.value = WalletUi(customerRepository.session!!.email, details, selected ?: details.firstOrNull { it.isDefault }?.id ?: details.firstOrNull()?.id)
        // Pending consent comes first; without it, having no saved details sends the consumer to
        // the card form.
        return show(if (consent.value != null) OAuthConsentState.INSTANCE else if (details.isEmpty()) PaymentMethodState.INSTANCE else WalletState.INSTANCE)
    }

    override fun start() {
        loadError.value = null
        // The failure's message, or a fixed one when it has none, replaces the spinner with a
        // retry.
        launch({ loadError.value = it.message ?: "The checkout could not start" }) { suspendCoroutineUninterceptedOrReturn<Any?> { load(false, it) } }
    }

    /** A wrong code shows its error and empties the boxes for the next one. */
    override fun verify(code: String) {
        // Ignored unless the verification screen has state.
        val state = verification.value ?: return
        verification.value = state.copy(code = code, isProcessing = true, error = null)
        launch({
            // Empties every box so the next code starts blank, and the screen refocuses the first
            // box.
            otp.code.digitValues.forEach { box -> box.value = "" }
            // Built from the state captured before the attempt, so the earlier code and processing
            // flag come back along with the error.
            verification.value = state.copy(error = DisplayTexts.of(it.message ?: "Verification failed"))
        }) {
            customerRepository.session = customerRepository.sessions.verify(code) as SessionDetails
            // The verified session is stored before the reload, so load continues from the account
            // it now opens.
            reload()
        }
    }

    /** Signs the consumer up with the email and phone given (or signs in when the email has an account); a code is sent. */
    override fun signUp(email: String, phone: String) {
        // A blank email, e.g. "  ", sets the message and stops before any call; otherwise an old
        // message is cleared.
        signUpError.value = if (email.isBlank()) "Enter your email address" else null
        if (email.isBlank()) return
        launch({ signUpError.value = it.message }) {
            customerRepository.email = email
            // The phone goes only into this call; load opens sessions with null.
            val session = customerRepository.sessions.open(email, phone) as SessionDetails
            customerRepository.session = session
            verification.value = VerificationUi(session.email)
            show(VerificationState.INSTANCE)
        }
    }

    override fun select(detailsId: String) {
        // Choosing a card clears any payment error; with no wallet state the value stays null.
        wallet.value = wallet.value?.copy(selectedId = detailsId, errorMessage = null)
    }

    /** Pays with the chosen details; an expired card goes to the update-card screen first. */
    override fun pay() {
        // Does nothing without a chosen card or while a payment runs, so a double tap sends one
        // payment.
        val state = wallet.value?.takeIf { it.selectedId != null && !it.isProcessing } ?: return
        wallet.value = state.copy(isProcessing = true, errorMessage = null)
        launch({
            wallet.value = state.copy(errorMessage = DisplayTexts.of(it.message ?: "The payment failed"))
            // Only an InvalidStateException on an expired card moves to the update-card screen;
            // other failures just show their message.
            if (it is InvalidStateException && state.selected?.isExpired() == true) {
                updating.value = state.selected
                show(UpdateCardState.INSTANCE)
            }
        }) {
            // The chosen details go into a copy of the payment, leaving the shared payment as it
            // was.
            val paid = SessionRemote.valueOf(processor.process(customerRepository, payment.copy(detailsId = state.selectedId))) as R6.n_2
            // Puts back the captured state, whose isProcessing is false by the guard above.
            wallet.value = state
            analytics.track("checkout.paid", clock.now())
            // Setting the result ends the checkout for whatever collects ResultHandler.result.
            resultHandler.result.value = LinkCompleted(paid)
        }
    }

    /** Saves the card form's card to the account (as its default when the form says so) and shows it chosen in the wallet. */
    override fun addCard() {
        // Captured before the launch, so a failure writes its error onto the form as it was
        // submitted.
        val form = cardForm.value
        // Without a session there is no account to add the card to, so the tap does nothing.
        val session = customerRepository.session ?: return
        launch({ cardForm.value = form.copy(error = it.message) }) {
            // The expiry fields, the number with non-digits removed (e.g. "4242 4242" becomes
            // "42424242"), the cvc as typed and is_default as "true" or "false"; a missing month
            // or year fails the !! and shows as the form's error.
            val card = expiryParams(form.values.getValue("expiry")) + mapOf("card[number]" to form.values.getValue("number").filter(Char::isDigit),
                "card[cvc]" to form.values.getValue("cvc"), "is_default" to form.makeDefault.toString())
            val added = customerRepository.sessions.link(session, "card", card) as JSONObject
            // The form is emptied only on success; the new card's id is chosen before the reload,
            // and load keeps it if it is among the fetched details.
            cardForm.value = FormState(CARD_FIELDS)
            wallet.value = wallet.value?.copy(selectedId = added.getString("id"))
            reload()
        }
    }

    /** Gives the card being updated the expiry typed ("MM / YY"), then shows the wallet with it chosen. */
    override fun updateCard(expiry: String) {
        val details = updating.value ?: return
        val session = customerRepository.session ?: return
        // Turned into the API's fields here, e.g. "12 / 34" hands the digits "1234" to
        // splitExpiryDate.
        val params = expiryParams(expiry)
        launch({ updateForm.value = PaymentFormState(DisplayTexts.of(it.message ?: "The card could not be updated")) }) {
            customerRepository.sessions.attach(session, details.id, params)
            updateForm.value = PaymentFormState()
            // Clearing updating ends the card's update; the reload then moves to consent, the card
            // form or the wallet.
            updating.value = null
            reload()
        }
    }

    override fun answerConsent(allowed: Boolean) {
        // A refused consent ends the checkout as leaving does.
        if (!allowed) return cancel()
        consent.value = null
        // Consent is shown only after load has filled the wallet, so its details decide the next
        // screen.
        show(if (wallet.value?.paymentDetails.isNullOrEmpty()) PaymentMethodState.INSTANCE else WalletState.INSTANCE)
    }

    /** Back from a form goes to the wallet when it has details; from anywhere else the consumer leaves. */
    override fun back() = when {
        (screen.value is UpdateCardState || screen.value is PaymentMethodState) && !wallet.value?.paymentDetails.isNullOrEmpty() -> show(WalletState.INSTANCE)
        else -> cancel()
    }

    fun cancel() {
        // Leaving writes the leave result, ending the checkout for ResultHandler's collector.
        resultHandler.result.value = R6.f_2.a
    }
}
