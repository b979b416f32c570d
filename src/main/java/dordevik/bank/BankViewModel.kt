/*
 * Keeps the bank-account part of the sheet in one MutableStateFlow and changes it only through
 * update, so each change copies BankState. A reload replaces the saved list and drops a selection
 * that no longer exists. The two error handlers store a message built from a prefix and the
 * throwable's message, and only the connection handler resets the link state.
 */
package dordevik.bank

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import navigation.NavigationEvent
import payment.model.PaymentSourceBase
import payments.SavedSource
import sheet.FinancialConnectionsConfiguration

/** Where connecting a bank account stands: nothing going on, or a bank-connection sheet to launch. */
sealed interface BankLinkState

/**
 * The resting state, also restored after a connection error or after a reload for a new method.
 */
object DordeVikIdle : BankLinkState

/**
 * Asks the UI to open the bank-connection sheet with this configuration.
 */
data class DordeVikLaunch(val configuration: FinancialConnectionsConfiguration) : BankLinkState

/** The bank-account part of the sheet: the link state, the saved method open for editing, the saved methods, the selection. */
data class BankState(
    val dordeVikState: BankLinkState = DordeVikIdle,
    val savedPaymentMethodState: PaymentSourceBase? = null,
    val savedPaymentMethods: List<SavedSource> = emptyList(),
    val selectedId: String? = null,
    val error: String? = null,
) {
    /**
     * Null when nothing is selected or when the selected id is not among the saved methods.
     */
    fun selectedPaymentMethod(): SavedSource? = savedPaymentMethods.firstOrNull { it.id == selectedId }
}

/** The sheet's publishable key. */
class BankConfig(val publishableKey: String?)

/** The bank-account actions of the sheet (dordevik/bank's actions run on it) against the payments API. */
class BankViewModel(val repository: BankRepository, val config: BankConfig, val navigate: (NavigationEvent) -> Unit) : ViewModel() {
    val mutableState = MutableStateFlow(BankState())
    /**
     * The read-only view; the mutable flow stays public for the actions that run on this view
     * model.
     */
    val state: StateFlow<BankState> = mutableState

    /** Makes the method the default one and selects it. */
    suspend fun applyPaymentMethod(paymentMethod: PaymentSourceBase) {
        // The default is set before the selection, so a throw from the action skips the selection.
        SetDefaultPaymentMethodAction(this, paymentMethod).invoke()
        choosePaymentMethod(paymentMethod)
    }

    /**
     * Choosing a method also clears any error on show.
     */
    fun choosePaymentMethod(paymentMethod: PaymentSourceBase) = mutableState.update { it.copy(selectedId = paymentMethod.id, error = null) }

    /** Reloads the saved methods, selecting [selectedId] if it is among them; a new one also ends the linking. */
    suspend fun loadPaymentMethods(selectedId: String?, isNew: Boolean) {
        // A failed listing throws out of this method and leaves the state untouched.
        val methods = repository.listPaymentMethods().getOrThrow()
        // For example, a reload with selectedId "pm_1" when the new list lacks pm_1 leaves nothing
        // selected.
        mutableState.update { state ->
            state.copy(
                dordeVikState = if (isNew) DordeVikIdle else state.dordeVikState,
                savedPaymentMethods = methods,
                selectedId = selectedId?.takeIf { id -> methods.any { it.id == id } },
                error = null,
            )
        }
    }

    /**
     * With the message "Could not link" and an error whose message is "timeout", the state shows
     * "Could not link: timeout"; a null error message shows as "null".
     */
    fun handleConnectionError(error: Throwable, message: String) =
        mutableState.update { it.copy(dordeVikState = DordeVikIdle, error = "$message: ${error.message}") }

    fun handlePaymentMethodError(error: Throwable, message: String) = mutableState.update { it.copy(error = "$message: ${error.message}") }
}
