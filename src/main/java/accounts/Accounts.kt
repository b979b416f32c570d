/*
 * Holds the account picker's selection state and reports changes to it. AccountsViewModel keeps an
 * AccountsState in a state flow, and reducers such as SelectionReducer replace that state whole.
 * SelectionUpdateJob emits (previous, new) id pairs on a shared flow, but only when its enabled
 * flag is on. ItemKey maps a row index to its account's id.
 */
package accounts

import androidx.lifecycle.ViewModel
import data.Account
import diagnostics.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** How accounts are picked: one at a time, or several. */
enum class SelectionMode { Single, Multiple }

/** The accounts the picker offers, how they are picked, and whether a change is reported. */
data class AccountsPayload(val accounts: List<Account>, val selectionMode: SelectionMode, val enabled: Boolean)

/** A value that may not have loaded yet. */
class Loaded<T>(private val value: T?) {
    fun get() = value
}

data class AccountsState(val payload: Loaded<AccountsPayload>, val selectedIds: Set<String>)

/** Kind 0: the picker's selection becomes ids. */
class SelectionReducer(val ids: Set<String>, val kind: Int) : (AccountsState) -> AccountsState {
    override fun invoke(state: AccountsState) = state.copy(selectedIds = ids)
}

/** Reports a change of the selection (new ids, previous ones) when the payload asks for it. */
class SelectionUpdateJob(val ids: Set<String>, val previous: Set<String>, val viewModel: AccountsViewModel, val enabled: Boolean, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When the flag is off, the change is not reported at all.
        if (enabled) viewModel.selectionChanges.emit(previous to ids)
    }
}

/** Kind 1: an account row's content type, its account's id. */
class ItemKey(val kind: Int, val accounts: List<Account>) : (Int) -> Any? {
    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int) = accounts[index].id
}

/** The account picker's state and its reports. */
class AccountsViewModel(initial: AccountsState, val logger: ErrorLogger) : ViewModel() {
    val state = MutableStateFlow(initial)
    /**
     * A replay of 8 lets a collector that subscribes late still receive the last eight changes.
     */
    val selectionChanges = MutableSharedFlow<Pair<Set<String>, Set<String>>>(replay = 8)

    fun setState(reducer: (AccountsState) -> AccountsState) {
        state.value = reducer(state.value)
    }
}
