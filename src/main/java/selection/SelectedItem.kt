/*
 * Wraps a payment-method id; key returns it unchanged.
 */
package selection

/** The saved selection's payment-method id. */
class SelectedItem(private val id: String) {
    fun key() = id
}
