/*
 * Sends a prepared HTTPS request and collects the status, body and request id; Response.json()
 * then parses the body and throws ApiException for a failed status.
 */
package network

import app.api.ApiError
import app.api.ApiException
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

/** A configured connection to the API; response() sends its request and reads the answer. */
class ApiConnection(private val connection: HttpsURLConnection) {
    fun response(): Response = try {
        // Reading the status sends the request, so headers and body must already be set when
        // response() runs.
        val code = connection.responseCode
        // A failed status carries its body on the error stream.
        val stream = if (code >= 400) connection.errorStream else connection.inputStream
        Response(code, stream?.use { it.readBytes().toString(Charsets.UTF_8) } ?: "", connection.getHeaderField("Request-Id"))
    } finally {
        connection.disconnect()
    }

    class Response(val code: Int, val body: String, val requestId: String? = null) {
        /** The body as JSON; for a failed status the API's error is thrown. */
        fun json(): JSONObject {
            // Parsing happens before the status check, so a failed status with an empty or
            // non-JSON body throws JSONException rather than ApiException.
            val json = JSONObject(body)
            if (code >= 400) {
                throw ApiException(code, json.optJSONObject("error")?.let { ApiError(it.optString("code"), it.optString("message")) }, requestId)
            }
            return json
        }

        override fun toString() = "Response(code=$code, ${body.length} bytes)"
    }
}
