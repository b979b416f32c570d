/*
 * Compares by the selector's key. compareValues puts null first, and non-null keys must be
 * comparable with each other, or compare throws ClassCastException.
 */
package api

/** Orders values by the key that selector gives them (kind 3: compareBy), nulls first. */
class ComparatorLambda(kind: Int, private val selector: (Any?) -> Any?) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?) = compareValues(selector(a) as Comparable<Any>?, selector(b) as Comparable<Any>?)
}
