/*
 * A registry for the analytics listener, and a holder for the bank-connection sheet's destination.
 */
package financial

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Where the bank-connection flow's analytics events go. */
fun interface EventListener {
    fun onEvent(event: AnalyticsEvent)
}

object AnalyticsRegistry {
    /**
     * There is one process-wide listener: setting it replaces any earlier one, and null leaves
     * events with no listener.
     */
    @JvmStatic
    var listener: EventListener? = null
}

/** The bank-connection sheet: the destination it shows. */
class ConnectionsSheetViewModel : ViewModel() {
    /**
     * Null until navigateTo is first called; each call replaces the previous destination.
     */
    val destination = MutableStateFlow<Any?>(null)

    fun navigateTo(destination: Any) {
        this.destination.value = destination
    }
}
