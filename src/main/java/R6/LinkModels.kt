/*
 * The wallet's models: the paid and canceled results, the consumer session, and WalletMethod.
 * WalletMethod closes over the two ways to confirm: parameters entered by the consumer, or saved
 * details with their session. n_2 is parcelable so the result can travel back, and f_2 prints as
 * Canceled.
 */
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

/** The consumer's session as the wallet's confirmations name it: its secret, which lets them pay with its details. */
data class ConsumerSession(@JvmField val secret: String)

/** What the wallet confirms with: a payment method entered (EnteredMethod) or the consumer's saved details (SavedDetails). */
sealed class WalletMethod

class EnteredMethod(@JvmField val params: payment.model.V_2) : WalletMethod()

class SavedDetails(@JvmField val details: t7.ConsumerDetails, @JvmField val session: ConsumerSession) : WalletMethod()
