/*
 * Reads sessions and maps failures for the bank-connection sheet. session takes the id as
 * everything before "_secret_" in the client secret: "abc_secret_xyz" gives "abc", and a secret
 * without the separator is used whole. It accepts the answer only when its client_secret equals
 * the one given, otherwise it throws a 404 ApiException.
 */
package app.dordevik

import app.api.ApiError
import app.api.ApiException
import app.errors.FcDetailedError
import app.errors.FcSimpleError
import network.NetworkClient
import org.json.JSONObject
import repository.PaymentsRepository

/** A bank the sheet can connect to, with the address of its sign-in page and its country. */
data class Institution(val id: String, val name: String, val url: String?, val country: String? = null) {
    companion object {
        /**
         * id and name are required, since getString throws JSONException without them; an empty or
         * missing url or country becomes null.
         */
        fun of(institution: JSONObject) = Institution(institution.getString("id"), institution.getString("name"),
            institution.optString("url").ifEmpty { null }, institution.optString("country").ifEmpty { null })
    }
}

/**
 * The payments API as the native bank-connection sheet and its panes' view models (through [payments]) use it, with the
 * publishable key of the sheet's configuration.
 */
class NativeRepository(client: NetworkClient, publishableKey: String) {
    /**
     * A new NetworkClient reuses the given client's logger with the sheet's publishable key.
     */
    val payments = PaymentsRepository(NetworkClient(client.logger, publishableKey))

    /** The session of a client secret (the session's id, then "_secret_"). */
    fun session(clientSecret: String): JSONObject =
        payments.call("GET", "financial_connections_sessions/${clientSecret.substringBefore("_secret_")}", emptyMap())
            .takeIf { it.optString("client_secret") == clientSecret } ?: throw ApiException(404, ApiError("resource_missing", "No session for this client secret"))

    /**
     * Anything neither an SdkException nor an ApiException gets no API error and status 0, with
     * its message, or its toString when the message is null.
     */
    companion object {
        /** A failure as the sheet's error for the pane [tag]: what the API answered keeps its status, code and request id. */
        @JvmStatic
        fun error(tag: String, failure: Throwable): x5.SdkException = when (failure) {
            is x5.SdkException -> failure
            is ApiException -> FcDetailedError(tag, M6.ApiCallFailure(v5.ApiError(failure.apiError?.code, failure.apiError?.message), failure.requestId,
                failure.statusCode, failure, failure.message))
            else -> FcSimpleError(tag, M6.ApiCallFailure(null, null, 0, failure, failure.message ?: failure.toString()))
        }
    }
}
