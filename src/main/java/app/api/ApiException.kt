package app.api

/** A failed API call: its HTTP status and the error the API answered with. */
class ApiException(val statusCode: Int, val apiError: ApiError?) : Exception(apiError?.message)

/** The API's error: a code such as "card_declined" and a message. */
class ApiError(val code: String?, val message: String?)
