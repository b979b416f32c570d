/*
 * Implementations supply parse; the default json getter builds a new Json that ignores unknown
 * keys on every read.
 */
package parsing

import api.ResponseModel
import kotlinx.serialization.json.Json
import org.json.JSONObject

/** Turns a response body of the payments API into its model; json is the format that decodes bodies by serializer. */
interface ResponseParser {
    fun parse(jsonObject: JSONObject): ResponseModel

    val json: Json get() = Json { ignoreUnknownKeys = true }
}
