package k8

import kotlinx.parcelize.Parcelize
import payment.model.CreateParams
import payment.parcel.PaymentSelection

/** A new payment method as the sheet's selection: the parameters it is created with. */
@Parcelize
data class NewMethodSelection(val createParams: CreateParams) : PaymentSelection()
