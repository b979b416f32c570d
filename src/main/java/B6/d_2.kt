/*
 * invoke casts target to N.m1_2, so any other target throws ClassCastException.
 */
package B6

/** Kind 1: whether the sheet of the given state is visible, as a snapshot flow reads it. */
class d_2(val kind: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? = (target as N.m1_2).isVisible
}
