package R6

/** The wallet activity's result: how it ended and the payment method it gave, if any. */
data class n_2(val status: String, val paymentMethodId: String?)

/** The wallet's result when the consumer leaves it: canceled (a is the object itself). */
object f_2 {
    @JvmField
    val a: f_2 = this

    override fun toString() = "Canceled"
}

/** The consumer's saved payment details as the wallet names them (j: the id). */
data class Z_2(@JvmField val j: String)

/** What the wallet confirms with: a payment method entered (T_2) or the consumer's saved details (U_2). */
sealed class V_2

class T_2(@JvmField val j: payment.model.V_2) : V_2()

class U_2(@JvmField val j: t7.U_2, @JvmField val k: Z_2) : V_2()
