/*
 * Parcelable confirmation option bundling creation params, the save choice, configuration and user
 * input, plus three nullable extras. Parcelize generates the parcel code, and the data class gives
 * value equality.
 */
package link.launcher

import app.checkout.LinkConfiguration

import app.signup.UserInput

import payment.model.AddressRef
import payment.model.CreateParams
import payment.model.PaymentDetailsBase
import payment.model.OptionsParamsBase

import app.confirmation.ConfirmationOption

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class LinkInlineSignupConfirmationOption(
    val createParams: CreateParams,
    val optionsParams: OptionsParamsBase?,
    val extraParams: PaymentDetailsBase?,
    val saveOption: ObjectWithText,
    val linkConfiguration: LinkConfiguration,
    val userInput: UserInput,
    val passiveCaptchaParams: AddressRef?
) : ConfirmationOption
