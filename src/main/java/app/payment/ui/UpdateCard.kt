package app.payment.ui

import app.form.CardChecks
import model.PaymentMethod
import payment.model.CardBrand

/** The update-card form's two elements: the saved card whose number it shows, and the text of the field beside the expiry. */
class UpdateCardLayout(val primaryElement: PaymentMethod, val secondaryElement: String)

/** The card's fields: its brand choice ([selection] of [items], when [isEditable]) and the expiry date's text. */
class CardFieldState(val selection: CardBrand?, val items: List<CardBrand>, val isEditable: Boolean, val expiryState: String) {
    /** Whether the expiry may be saved: whole, and not refused by AppUtils (CardChecks). */
    val isExpiryValid get() = CardChecks.expiryError(expiryState) == null
}
