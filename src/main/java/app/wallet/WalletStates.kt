/*
 * Models the wallet screen and payment form states. The wallet error shown comes first from the
 * stored error, and otherwise from whether the chosen card has expired.
 */
package app.wallet

import app.text.DisplayText
import app.text.DisplayTexts
import model.ConsumerPaymentDetails

/** The wallet screen: the consumer's payment details, the one chosen, whether a payment runs, and the last error. */
data class WalletState(
    val email: String,
    val paymentDetails: List<ConsumerPaymentDetails>,
    val selectedId: String?,
    val isProcessing: Boolean = false,
    val errorMessage: DisplayText? = null,
) {
    /**
     * Recomputed on each read. A null selectedId, or an id not in the list, gives null. If ids
     * repeat, the first match wins.
     */
    val selected get() = paymentDetails.firstOrNull { it.id == selectedId }

    /** The last error, or, when the chosen card has expired, that it needs updating. */
    fun error(): DisplayText? = errorMessage ?: selected?.takeIf { it.isExpired() }?.let { DisplayTexts.of("Your card has expired. Update it to pay.") }
}

/** The add-card and update-card form: its last error. */
data class PaymentFormState(val error: DisplayText? = null)
