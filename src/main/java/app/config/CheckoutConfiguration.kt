package app.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The wallet checkout the merchant set up: its name, the consumer's email when known, the payment intent to pay. */
@Parcelize
data class CheckoutConfiguration(val merchantName: String, val email: String?, val intentId: String) : Parcelable
