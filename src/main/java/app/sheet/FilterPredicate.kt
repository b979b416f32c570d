package app.sheet

import kotlin.jvm.internal.Lambda

/** Looks up the flag of [target] on a node; a missing flag counts as `true`. */
class FilterPredicate(val target: j0.b_2, val shapeIndex: Int) :
    Lambda<Boolean>(1), (Any?) -> Boolean {
    /**
     * Both branches are identical, so shapeIndex never changes the result; null from B yields
     * true.
     */
    override fun invoke(p1: Any?): Boolean =
        when (shapeIndex) {
            0 -> {
                j0.e_2.B(p1 as j0.t_2, this.target.a) ?: true
            }

            else -> {
                j0.e_2.B(p1 as j0.t_2, this.target.a) ?: true
            }
        }
}
