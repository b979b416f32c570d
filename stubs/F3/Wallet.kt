// Stand-in: Play services' wallet options (q_2), the wallet API (r_2.a) and the payments client (m) under their
// short names; the client keeps what it was made with, and answers as Google Pay (a host) would: not ready, unless a
// test sets ready and the payment data the customer picks.
package F3

import android.content.Context

class q_2(builder: A9.C_2) {
    val environment = builder.environment
}

object r_2 {
    @JvmField
    val a: Any = "Wallet.API"
}

class m(val context: Context, val activity: Any?, val api: Any, val options: q_2, val settings: Any) {
    /** Whether Google Pay can pay on this device: not, unless a test said so ([ready]). */
    fun isReadyToPay(): Boolean = ready

    /** The payment data Google Pay gives as JSON: the one a test set, or null when the customer closed it. */
    fun loadPaymentData(): String? = paymentData

    companion object {
        @JvmStatic
        var ready = false

        @JvmStatic
        var paymentData: String? = null
    }
}
