/*
 * Finds the first match of the pattern anywhere in the input, not only at its start, and returns
 * null when nothing matches.
 */
package text

/** Matches text against a pattern, giving the matched part or null. */
class TextMatcher(private val pattern: Regex) {
    fun match(input: CharSequence): String? = pattern.find(input)?.value
}
