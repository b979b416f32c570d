// Stand-in: the 3-D Secure SDK (a host), which runs a transaction's challenge with the cardholder on its own screen.
// The cardholder passes the challenge of a transaction a test named (passed) and fails any other; how it ended reaches
// the receiver on the main thread, as the SDK reports it once its screen closes.
package threedssdk

import android.os.Handler
import android.os.Looper

object ThreeDsSdk {
    val passed = mutableSetOf<String>()

    fun doChallenge(transactionId: String, receiver: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { receiver(transactionId in passed) }
    }
}
