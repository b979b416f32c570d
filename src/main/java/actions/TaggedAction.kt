/*
 * Wraps a no-argument action so that calling the wrapper calls the action.
 */
package actions

/** Kind 6: the action itself, kept under a remembered wrapper. */
class TaggedAction(val action: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() = action()
}
