/*
 * The payment sheet's state and the view models that drive it. PaymentSheetState keeps one
 * SheetContent in a state flow, loads the saved methods when made, and keeps the selection
 * consistent with what loads. SheetViewModel adds confirming, the result that ends the sheet, and
 * the wallet, bank and expandable parts, whose flows it wires into its own in init. Every update
 * casts to SheetContent, so the flow must only ever hold SheetContent. Once a payment starts, back
 * and close do nothing until a failure settles it.
 */
package app.paymentsheet

import activity.BackHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.ui.ButtonFinished
import app.payment.ui.ButtonIdle
import app.resources.AppResourceHelper
import app.sheet.DispatchingFunction3
import com.stripe.android.model.`StripeIntent$Status` as Status
import common.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ConfirmRequest
import org.json.JSONObject
import payment.model.PaymentMethodUtils
import payments.IntentError
import payments.NextActionRequired
import payments.PaymentIntent
import app.payment.ui.ButtonState
import controls.SheetController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import analytics.Analytics
import expandable.ExpandableViewModel
import dordevik.bank.ApplyPaymentMethodAction
import dordevik.bank.BankConfig
import dordevik.bank.BankRepository
import dordevik.bank.BankViewModel
import dordevik.bank.CreateLinkSessionAction
import dordevik.bank.DeletePaymentMethodAction
import dordevik.bank.LoadBankAccountsAction
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import payments.BankAccountSource
import payments.SavedPaymentSource
import payments.SavedSource
import model.PaymentMethod
import payment.parcel.PaymentMethod as SavedMethod
import payment.parcel.PaymentSelection
import payments.ConfirmationHandler
import paymentsheet.PaymentConfig
import repository.PaymentsRepository

/** Where in the sheet the wallet was chosen. */
enum class WalletPosition { SheetTopWallet }

/** What the sheet shows: the saved methods, the selection, the wallet option, the primary button and the last error. */
internal data class SheetContent(
    val methods: List<PaymentMethod> = emptyList(),
    val selection: PaymentSelection? = null,
    val walletAvailable: Boolean = false,
    val button: ButtonState = ButtonIdle,
    val error: String? = null,
)

/** A way of laying out the sheet (VariantKind's constants). */
interface Variant

/** What the sheet's loader writes to: the loaded customer, or why it could not be loaded. */
interface StateHolder {
    fun onLoaded(customer: u8.LoadedCustomer)

    fun onFailed(error: Throwable)
}

/** The sheet's payment methods and selection; it loads the customer's saved methods when made. */
open class PaymentSheetState(val config: PaymentConfig, val repository: PaymentsRepository) : ViewModel(), StateHolder {
    /**
     * The wallet option shows only when the config names a wallet method id. The list and the
     * selection start empty.
     */
    val state = MutableStateFlow<Any?>(SheetContent(walletAvailable = config.walletMethodId != null))
    /**
     * The loader reports back through this object's onLoaded and onFailed.
     */
    val loader = SuspendAction(repository, viewModelScope, config.customerId, this)

    init {
        viewModelScope.launch(block = StateCollector(this))
        // The first load starts as soon as the view model is made; a failure shows its message
        // rather than throwing.
        viewModelScope.launch(block = PaymentSheetLaunchBlock(this, null))
    }

    /** Starts over: no selection, no error, the saved methods loaded again. */
    fun refresh() {
        // Methods, selection and error are cleared before the reload starts, so the sheet shows an
        // empty list until onLoaded writes the new one.
        state.value = SheetContent(walletAvailable = config.walletMethodId != null)
        loader.perform()
    }

    /**
     * Only the selection changes; the wallet position is not stored.
     */
    fun select(selection: PaymentSelection, position: WalletPosition) = state.update { (it as SheetContent).copy(selection = selection) }

    /** The loaded methods; a selected method no longer among them is no longer selected. */
    override fun onLoaded(customer: u8.LoadedCustomer) = state.update { content ->
        val methods = customer.paymentMethods.filterIsInstance<PaymentMethod>()
        val selection = (content as SheetContent).selection
        // Entries that are not PaymentMethod are dropped first. For example, a selected saved
        // method pm_1 with loaded [pm_2] leaves no selection, while a wallet selection is always
        // kept.
        content.copy(methods = methods, selection = selection.takeIf { it !is SavedMethod || methods.any { m -> m.id == it.paymentMethodId } })
    }

    /** A failed load (the first or a retry) leaves its message on the sheet. */
    override fun onFailed(error: Throwable) = state.update { (it as SheetContent).copy(error = error.message) }
}

/**
 * The payment sheet's view model: it pays for the intent with the selection and reports how the sheet ended. The
 * wallet's sheet, the bank accounts' part and the saved list's expansion are its parts; the wallet's payment ends the
 * sheet, and the bank part's saved methods and selection are the sheet's. The bank part's navigation (to adding a
 * method, when a canceled connection leaves none) opens nothing: the sheet always shows its add rows.
 */
class SheetViewModel(config: PaymentConfig, repository: PaymentsRepository, publishableKey: String? = null) :
    PaymentSheetState(config, repository), BackHandler, SheetController {
    val handler = ConfirmationHandler(repository)
    val wallet = WalletViewModel(config, repository)
    /**
     * The bank part gets a repository for the customer id, or an empty id when there is no
     * customer. Its loading only starts when there is a customer.
     */
    val bank = BankViewModel(BankRepository(repository, config.customerId.orEmpty()), BankConfig(publishableKey)) {}
    val expandable = ExpandableViewModel(Analytics())

    /**
     * True from the moment SheetLaunchBlock takes a payment until a failure settles it. A
     * successful payment leaves it true, so the sheet cannot be cancelled while the check mark
     * shows.
     */
    internal val processing = MutableStateFlow(false)

    /** Whether a payment is being processed; meanwhile the sheet cannot be dismissed. */
    @JvmField
    val viewState: StateFlow<Boolean> = processing
    /**
     * Null until the sheet ends; the first non-null value is what SheetStateEffect finishes the
     * activity with.
     */
    val result = MutableStateFlow<PaymentResult?>(null)

    /** The action the confirmed intent waits on, while the activity that takes it is to start or runs. */
    val nextAction = MutableStateFlow<NextActionRequired?>(null)

    init {
        viewModelScope.launch {
            // A wallet failure shows its message on the sheet, and a wallet completion ends the
            // sheet. A wallet cancel is ignored, so the sheet stays open.
            wallet.result.collect { paid ->
                if (paid is Failed) state.update { (it as SheetContent).copy(error = paid.error.message) } else if (paid is Completed) result.value = paid
            }
        }
        // The bank part's methods are the customer's: a sheet without one asks for none.
        if (config.customerId != null) bank.viewModelScope.launch { runCatching { bank.loadPaymentMethods(null, false) } }
        // A change of the bank part's methods loads the sheet's again; the method it selects is the sheet's selection.
        viewModelScope.launch {
            // drop(1) skips the value a StateFlow replays on collection, so only later changes
            // count. For example, bank ids {pm_a, pm_b} against sheet ids {pm_a} reload the
            // sheet's list.
            bank.state.drop(1).map { it.savedPaymentMethods.map(SavedSource::id) to it.selectedId }.distinctUntilChanged().collect { (ids, selected) ->
                if (ids.toSet() != (state.value as SheetContent).methods.map { it.id }.toSet()) loader.perform()
                // A bank selection becomes the sheet's selection as a saved method. A null one
                // leaves the sheet's selection as it is.
                selected?.let { select(SavedMethod(it, false), WalletPosition.SheetTopWallet) }
            }
        }
        // A bank account selected in the sheet is the bank part's selection; anything else leaves it without one.
        viewModelScope.launch {
            // A selection that came from the bank already matches its selectedId, so no action is
            // applied back, and the two flows do not keep feeding each other.
            state.map { (it as SheetContent).selection }.distinctUntilChanged().collect { selection ->
                val source = bank.state.value.savedPaymentMethods.firstOrNull { it is BankAccountSource && it.id == (selection as? SavedMethod)?.paymentMethodId }
                if (source == null) bank.mutableState.update { it.copy(selectedId = null) }
                else if (bank.state.value.selectedId != source.id) ApplyPaymentMethodAction(false, bank, SavedPaymentSource(source)).invoke()
            }
        }
    }

    /**
     * The parts are made directly, not through a view-model store, so nothing clears them. Their
     * scopes are cancelled here along with the sheet's.
     */
    override fun onCleared() = listOf(wallet, bank, expandable).forEach { it.viewModelScope.cancel() }

    /** "+ Add a bank": a bank-connection session for the customer, which the activity opens the sheet for. */
    fun addBank() = bank.viewModelScope.launch { CreateLinkSessionAction(bank).invoke() }

    /** The bank-connection sheet's result (null when it gave none) reaches the bank part. */
    fun onBankConnection(result: u6.b_2?) = bank.viewModelScope.launch { LoadBankAccountsAction(bank.repository.connectionResult(result), bank).invoke() }

    /** Makes the bank account the bank part shows the customer's default, or removes it. */
    fun changeBank(setDefault: Boolean) = bank.state.value.selectedPaymentMethod()?.let { selected ->
        bank.viewModelScope.launch {
            // With no bank account selected, nothing is launched and changeBank returns null.
            if (setDefault) ApplyPaymentMethodAction(true, bank, SavedPaymentSource(selected)).invoke()
            else DeletePaymentMethodAction(bank, SavedPaymentSource(selected)).invoke()
        }
    }

    /** The payment is over: the check mark (still processing until it ends the sheet), or the error and the button again. */
    internal fun settle(error: String?) {
        // Success keeps processing true until onFinished ends the sheet. A failure releases it so
        // the button can be tapped again.
        processing.value = error == null
        state.update { (it as SheetContent).copy(button = if (error == null) ButtonFinished else ButtonIdle, error = error) }
    }

    /**
     * The activity that took the intent's action ended with [outcome] (a FlowResult's): the intent is fetched again
     * (DispatchingFunction3 kind 2). It is paid once it succeeded or is processing; otherwise the error text of its
     * status and the outcome ([messages]), or the generic one where that gives none, settles the payment.
     */
    fun onNextActionDone(messages: AppResourceHelper, outcome: Int) = viewModelScope.launch {
        // Cleared first, since the action has been taken and the sheet no longer waits on it.
        nextAction.value = null
        val retrieve = DispatchingFunction3(3, repository, PaymentsRepository::class.java, "retrieve",
            "retrieve(Lmodel/ConfirmRequest;Lcommon/RequestOptions;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 2)
            as suspend (ConfirmRequest, RequestOptions) -> Result<JSONObject>
        // The fetch runs on IO, and a failure, whether thrown or in the Result, is caught into the
        // Result.
        val intent = withContext(Dispatchers.IO) { runCatching { retrieve(ConfirmRequest(config.intentId, emptyMap()), RequestOptions()).getOrThrow() } }
        settle(intent.fold({
            val error = it.optJSONObject("last_payment_error")?.let { e -> IntentError(e.optString("code"), e.optString("decline_code"), e.optString("message")) }
            val status = PaymentMethodUtils.findStatus(it.optString("status"))
            // Succeeded or Processing settles as paid (null). Any other status settles with the
            // mapped message, or with the generic string when there is none.
            if (status == Status.Succeeded || status == Status.Processing) null
            else messages.getErrorMessage(PaymentIntent(it.getString("id"), status, null, null, error), outcome) ?: messages.context.getString(2131820958)
        }, { it.message }))
    }

    fun onUserCancel() {
        // Ignored while processing, so back, close and the bound cancel reference cannot end the
        // sheet mid-payment.
        if (!processing.value) result.value = Canceled
    }

    override fun onBack() = onUserCancel()

    override fun close() = onUserCancel()

    /** The primary button showed that the payment went through. */
    fun onFinished() {
        // Sets Completed unconditionally; SheetStateEffect then finishes the activity with
        // RESULT_OK.
        result.value = Completed
    }
}

/**
 * The wallet's sheet: its button opens the wallet's activity (launching, until the sheet's activity starts it), whose
 * payment completes it; leaving the wallet, or dismissing it, cancels it.
 */
class WalletViewModel(val config: PaymentConfig, repository: PaymentsRepository) : ViewModel() {
    /**
     * Raised by WalletLaunchBlock; nothing here lowers it.
     */
    val launching = MutableStateFlow(false)
    val result = MutableStateFlow<PaymentResult?>(null)

    /** How the wallet's activity ended (its LauncherResult's option: LinkCompleted once it paid). */
    fun onWalletResult(option: Any?) {
        // Any option other than LinkCompleted, null included, counts as canceled, which the
        // sheet's view model ignores.
        result.value = if (option is app.link.LinkCompleted) Completed else Canceled
    }

    fun dismiss() {
        result.value = Canceled
    }
}
