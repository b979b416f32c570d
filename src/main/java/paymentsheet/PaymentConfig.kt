package paymentsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a payment sheet is started with: the payment intent to confirm, the customer whose saved methods it offers,
 * the merchant's name, and the payment method the device's wallet holds (no wallet option without one).
 */
@Parcelize
data class PaymentConfig(val intentId: String, val customerId: String?, val merchantName: String, val walletMethodId: String?) : Parcelable
