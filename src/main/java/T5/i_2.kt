package T5

import android.app.Application
import diagnostics.ErrorLogger
import network.NetworkClient

/** What the bank-connection sheets of one application share: its client of the payments API. */
class i_2 private constructor(val application: Application) {
    val network = NetworkClient(ErrorLogger())

    companion object a {
        private val shared = HashMap<Application, i_2>()

        @Synchronized
        fun a(application: Application): i_2 = shared.getOrPut(application) { i_2(application) }
    }
}
