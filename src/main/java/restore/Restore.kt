/*
 * Data holders for a restored payment state.
 */
package restore

import model.ConfirmationIntent
import model.PaymentMethod

/**
 * A saved payment method with the title and optional subtitle to show, and whether it is selected.
 */
data class RestoredSelection(val paymentMethod: PaymentMethod, val title: String, val subtitle: String?, val selected: Boolean)

/** A restored state: the intent, an error, and the selection when it could be restored. */
data class RestoreResult(val intent: ConfirmationIntent?, val error: Throwable?, val selection: RestoredSelection?)
