/*
 * Pairs a string resource id with its format arguments.
 */
package resolvable

/** A string resource with its format arguments, resolved where a context is at hand. */
data class ResolvableText(val resId: Int, val args: List<Any>) {
    companion object {
        /**
         * of copies the array into a list; the result does not depend on transformations.
         */
        @JvmStatic
        fun of(resId: Int, args: Array<out Any>, transformations: List<*>): ResolvableText = ResolvableText(resId, args.toList())
    }
}
