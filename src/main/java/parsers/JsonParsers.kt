/*
 * Parses an account range, giving null when a needed field is missing, and reads the consumer
 * session nested in a response.
 */
package parsers

import model.AccountRange
import model.SessionDetails
import org.json.JSONObject

/** Parsers of the payments API's smaller JSON objects. */
object JsonParsers {
    /** One account range of a card-BIN response; null when a bound, the length or the brand is missing. */
    @JvmStatic
    fun parseAccountRange(json: JSONObject): AccountRange? {
        val low = json.optString("account_range_low").takeIf { it.isNotEmpty() } ?: return null
        val high = json.optString("account_range_high").takeIf { it.isNotEmpty() } ?: return null
        // A missing length reads as -1 and is rejected along with zero and negative values, so
        // only a positive length passes.
        val panLength = json.optInt("pan_length", -1).takeIf { it > 0 } ?: return null
        val brand = json.optString("brand").takeIf { it.isNotEmpty() } ?: return null
        // For example, low "1", high "2", pan_length 16 and brand "X" with no country give
        // AccountRange("1", "2", 16, "X", null).
        return AccountRange(low, high, panLength, brand, json.optString("country").takeIf { it.isNotEmpty() })
    }

    /** The consumer session a response carries under "consumer_session", if any. */
    @JvmStatic
    fun parseSession(json: JSONObject): SessionDetails? = json.optJSONObject("consumer_session")?.let(SessionDetails::parse)
}
