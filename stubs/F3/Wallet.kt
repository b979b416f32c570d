// Stand-in: Play services' wallet options (q_2), the wallet API (r_2.a) and the payments client (m) under their
// shrunk names; the client keeps what it was made with.
package F3

import android.content.Context

class q_2(builder: A9.C_2) {
    val environment = builder.environment
}

object r_2 {
    @JvmField
    val a: Any = "Wallet.API"
}

class m(val context: Context, val activity: Any?, val api: Any, val options: q_2, val settings: Any)
