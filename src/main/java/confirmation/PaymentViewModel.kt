/*
 * Declares a payment view-model type and holds the four inputs its factory keeps.
 */
package confirmation

import androidx.lifecycle.SavedStateHandle
import dispatch.Dispatcher
import errors.ErrorReporter

/**
 * Has no members; the factory only stores an instance.
 */
interface PaymentViewModel

/** Makes the payment view model's parts from its model, saved state, error reporter and dispatcher. */
class PaymentViewModelFactory(val viewModel: PaymentViewModel, val savedState: SavedStateHandle, val errorReporter: ErrorReporter,
                              val dispatcher: Dispatcher)
