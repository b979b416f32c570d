/*
 * query suspends, so callers must call it from a coroutine.
 */
package lookup

import org.json.JSONObject

/** Reads from the payments API: a GET of the path with the parameters, answered with the response's JSON. */
interface LookupClient {
    suspend fun query(path: String, params: Map<String, String>): JSONObject
}
