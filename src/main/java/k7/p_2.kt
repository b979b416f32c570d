/*
 * Publishes the text from n in a flow that starts null.
 */
package k7

/** Keeps the latest text it is given (n). */
class p_2 {
    val value = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)

    fun n(text: String) {
        value.value = text
    }
}
