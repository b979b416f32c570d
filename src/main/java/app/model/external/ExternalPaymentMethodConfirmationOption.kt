/*
 * Holds an external payment method type and optional billing details as a parcelable confirmation
 * option.
 */
package app.model.external

import app.confirmation.ConfirmationOption
import kotlinx.parcelize.Parcelize
import payment.model.MediaRef

@Parcelize
internal data class ExternalPaymentMethodConfirmationOption(
    val type: String,
    val billingDetails: MediaRef?,
) : ConfirmationOption
