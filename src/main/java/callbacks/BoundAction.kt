/*
 * Binds a value to a one-argument callback, so it can be run with no arguments.
 */
package callbacks

/** Kind 14: the suggestion click, the callback given the suggestion its row shows. */
class BoundAction(val kind: Int, val callback: Function1<*, *>, val value: Any?) : () -> Unit {
    /**
     * The unchecked cast cannot fail here. A mismatch with value fails only inside the callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as (Any?) -> Any?)(value)
    }
}
