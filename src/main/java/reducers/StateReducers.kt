/*
 * Account-picker reducers chosen by a kind number; each call returns a new state and leaves the
 * old one unchanged.
 */
package reducers

import accounts.AccountPickerState

/** Reducers of the account picker's state, picked by kind: 11 selects every account loaded. */
class StateReducers(val kind: Int) : (AccountPickerState) -> AccountPickerState {
    override fun invoke(state: AccountPickerState): AccountPickerState = when (kind) {
        // A null payload selects nothing, and duplicate ids collapse into one entry. Any kind
        // other than 11 throws IllegalStateException.
        11 -> state.copy(selection = state.payload.get().orEmpty().map { it.id }.toSet())
        else -> throw IllegalStateException("StateReducers kind $kind")
    }
}
