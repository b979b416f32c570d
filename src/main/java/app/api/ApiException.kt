package app.api

/** A failed API call: its HTTP status, the error the API answered with and the id the API gave the request. */
class ApiException(val statusCode: Int, val apiError: ApiError?, val requestId: String? = null) : Exception(apiError?.message)

/** The API's error: a code such as "card_declined" and a message. */
class ApiError(val code: String?, val message: String?) : java.io.Serializable
