/*
 * Keeps one client of the API for each Application.
 */
package T5

import android.app.Application
import diagnostics.ErrorLogger
import network.NetworkClient

/** What the bank-connection sheets of one application share: its client of the payments API. */
class SharedClient private constructor(val application: Application) {
    val network = NetworkClient(ErrorLogger())

    companion object a {
        private val shared = HashMap<Application, SharedClient>()

        // Synchronized, so concurrent first calls for one application create a single instance.
        // Entries are never removed, so each one lasts as long as the map does.
        @Synchronized
        fun a(application: Application): SharedClient = shared.getOrPut(application) { SharedClient(application) }
    }
}
