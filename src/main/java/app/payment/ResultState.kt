/*
 * Holds no data; only its string form, "Completed", tells it apart.
 */
package app.payment

/** The state shown to the host once a payment completed. */
class ResultState {
    override fun toString() = "Completed"
}
