/*
 * Models a saved payment method's list row: its label, its icon and tints, its accessibility
 * description, and whether the list takes input. The label comes from the method's details, the
 * icon from its type string, and SemanticsBlock puts the label on the row's semantics.
 */
package app.paymentsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import payment.model.CardBrand

/** A saved payment method's row: its details' display name (else its type) as its label. */
class PaymentMethodRow(val paymentMethod: RowPaymentMethod) {
    /**
     * With no details or a null display name, the label falls back to the type; for example, type
     * "card" without details is labelled "card".
     */
    val label get() = paymentMethod.details?.displayName ?: paymentMethod.type

    class RowPaymentMethod(val type: String, val details: Details?)

    class Details(val displayName: String?, val brand: CardBrand?)
}

/** A row's icon and its tints in the light and the dark theme. */
class PaymentMethodRowState(val iconRes: Int, val lightTint: Tint, val darkTint: Tint) {
    class Tint(val argb: Int)
}

/** The icon of a payment method: the card brand's for a card, the bank one for a bank account, else none (0). */
object PaymentMethodIcons {
    /**
     * Only the type string decides the icon, and any type other than these two gives 0.
     */
    fun iconFor(paymentMethod: PaymentMethodRow.RowPaymentMethod, forceLight: Boolean?, mask: Int): Int = when (paymentMethod.type) {
        "us_bank_account" -> 0x7f0701bd
        "card" -> 0x7f070180
        else -> 0
    }
}

/** Kind 15: the row's content description is its label. */
class SemanticsBlock(val label: String?, val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // A null label leaves the semantics untouched.
        if (label != null) receiver["ContentDescription"] = label
    }
}

/** Whether the list of rows takes input. */
class PaymentMethodsState(val isEnabled: Boolean)
