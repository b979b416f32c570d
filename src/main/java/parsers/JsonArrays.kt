/*
 * Reads a JSON array's items as text, in order, so [1, "a"] gives ["1", "a"].
 */
package parsers

import org.json.JSONArray

object JsonArrays {
    /** The array's strings in order; a missing array gives an empty list. */
    fun toStringList(array: JSONArray?): List<String> =
        if (array == null) emptyList() else (0 until array.length()).map { array.optString(it) }
}
