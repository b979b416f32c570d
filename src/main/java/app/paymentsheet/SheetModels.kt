package app.paymentsheet

import activity.BackHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.ui.ButtonIdle
import app.payment.ui.ButtonState
import controls.SheetController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import analytics.Analytics
import expandable.ExpandableViewModel
import kotlinx.coroutines.cancel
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

/** What the sheet's loader writes to. */
interface StateHolder {
    fun onLoaded(customer: u8.a_2)
}

/** The sheet's payment methods and selection; it loads the customer's saved methods when made. */
open class PaymentSheetState(val config: PaymentConfig, val repository: PaymentsRepository) : ViewModel(), StateHolder {
    val state = MutableStateFlow<Any?>(SheetContent(walletAvailable = config.walletMethodId != null))
    val loader = SuspendAction(repository, viewModelScope, config.customerId, this)

    init {
        viewModelScope.launch(block = StateCollector(this))
        viewModelScope.launch(block = PaymentSheetLaunchBlock(this, null))
    }

    /** Starts over: no selection, no error, the saved methods loaded again. */
    fun refresh() {
        state.value = SheetContent(walletAvailable = config.walletMethodId != null)
        loader.perform()
    }

    fun select(selection: PaymentSelection, position: WalletPosition) = state.update { (it as SheetContent).copy(selection = selection) }

    /** The loaded methods; a selected method no longer among them is no longer selected. */
    override fun onLoaded(customer: u8.a_2) = state.update { content ->
        val methods = customer.m_2.filterIsInstance<PaymentMethod>()
        val selection = (content as SheetContent).selection
        content.copy(methods = methods, selection = selection.takeIf { it !is SavedMethod || methods.any { m -> m.id == it.paymentMethodId } })
    }
}

/**
 * The payment sheet's view model: it pays for the intent with the selection and reports how the sheet ended. The
 * wallet's sheet and the saved list's expansion are its parts; the wallet's payment ends the sheet.
 */
class SheetViewModel(config: PaymentConfig, repository: PaymentsRepository) : PaymentSheetState(config, repository), BackHandler, SheetController {
    val handler = ConfirmationHandler(repository)
    val wallet = WalletViewModel(config, repository)
    val expandable = ExpandableViewModel(Analytics())

    internal val processing = MutableStateFlow(false)

    /** Whether a payment is being processed; meanwhile the sheet cannot be dismissed. */
    @JvmField
    val viewState: StateFlow<Boolean> = processing
    val result = MutableStateFlow<PaymentResult?>(null)

    init {
        viewModelScope.launch {
            wallet.result.collect { paid ->
                if (paid is Failed) state.update { (it as SheetContent).copy(error = paid.error.message) } else if (paid is Completed) result.value = paid
            }
        }
    }

    override fun onCleared() = listOf(wallet, expandable).forEach { it.viewModelScope.cancel() }

    fun onUserCancel() {
        if (!processing.value) result.value = Canceled
    }

    override fun onBack() = onUserCancel()

    override fun close() = onUserCancel()

    /** The primary button showed that the payment went through. */
    fun onFinished() {
        result.value = Completed
    }
}

/** The wallet's sheet: it pays with the payment method the device's wallet holds, or is dismissed. */
class WalletViewModel(val config: PaymentConfig, repository: PaymentsRepository) : ViewModel() {
    val handler = ConfirmationHandler(repository)
    val result = MutableStateFlow<PaymentResult?>(null)

    fun dismiss() {
        result.value = Canceled
    }
}

/** Factory of the sheet's view models, as the activities make them. */
class SheetViewModelFactory(private val make: () -> ViewModel) : androidx.lifecycle.ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = make() as T
}
