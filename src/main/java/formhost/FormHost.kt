/*
 * Holds a form type and a one-slot event holder for that form's screen.
 */
package formhost

import kotlinx.coroutines.flow.MutableStateFlow
import screens.FormUpdate

/** Where a form's screen posts its updates; the last one posted is current. */
class FormHost(val formType: String) {
    val events = Events()

    class Events {
        // Null until the first post; each post replaces the previous update.
        val latest = MutableStateFlow<FormUpdate?>(null)

        fun post(update: FormUpdate) {
            latest.value = update
        }
    }
}
