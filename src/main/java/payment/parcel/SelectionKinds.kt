/*
 * Three parcelable selections, each holding one string. Parcelize generates their writeToParcel
 * and CREATOR, and being data classes they are equal when that string is equal.
 */
package payment.parcel

import kotlinx.parcelize.Parcelize

/** A saved payment method, a new card and an external payment method as the sheet's selection. */
@Parcelize
data class SavedSelection(val paymentMethodId: String) : PaymentSelection()

@Parcelize
data class NewCardSelection(val last4: String) : PaymentSelection()

@Parcelize
data class ExternalSelection(val type: String) : PaymentSelection()
