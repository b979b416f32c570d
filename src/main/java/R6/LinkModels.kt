package R6

import kotlinx.parcelize.Parcelize

/** The wallet's result once it paid: the confirmed intent's status and the payment details it was paid with. */
@Parcelize
data class n_2(val status: String, val paymentMethodId: String?) : android.os.Parcelable

/** The wallet's result when the consumer leaves it: canceled (a is the object itself). */
@Parcelize
object f_2 : V6.d_2 {
    @JvmField
    val a: f_2 = this

    override fun toString() = "Canceled"
}

/** The consumer's session as the wallet's confirmations name it (j: its secret, which lets them pay with its details). */
data class Z_2(@JvmField val j: String)

/** What the wallet confirms with: a payment method entered (T_2) or the consumer's saved details (U_2). */
sealed class V_2

class T_2(@JvmField val j: payment.model.V_2) : V_2()

class U_2(@JvmField val j: t7.ConsumerDetails, @JvmField val k: Z_2) : V_2()
