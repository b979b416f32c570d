/*
 * Wraps one string pair and turns it into a map with a single entry.
 */
package params

data class StringPair(val key: String, val value: String)

/** One key-value pair as a parameter of a request. */
data class PairResult(val pair: StringPair) {
    fun toMap() = mapOf(pair.key to pair.value)
}
