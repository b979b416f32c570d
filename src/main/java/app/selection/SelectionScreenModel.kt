/*
 * Nests three holders, so the model reaches its selection as interactor.stateHolder.selection, a
 * mutable state flow that may hold null.
 */
package app.selection

import kotlinx.coroutines.flow.MutableStateFlow
import payment.parcel.PaymentSelection

class SelectionStateHolder(val selection: MutableStateFlow<PaymentSelection?>)

class SelectionInteractor(val stateHolder: SelectionStateHolder)

/** The selection screen's model: its interactor keeps the selection. */
class SelectionScreenModel(val interactor: SelectionInteractor)
