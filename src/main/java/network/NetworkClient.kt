package network

import diagnostics.ErrorLogger
import java.io.IOException
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import support.ConnectionErrors

/**
 * The library's HTTPS client for the payments API. execute() takes the steps of ActionTask kind 1, which joins the
 * build with app/bottomsheet and then runs them for it.
 */
class NetworkClient(val logger: ErrorLogger) {
    fun execute(request: ApiRequest): ApiConnection.Response {
        val connection = URL(request.url).openConnection() as HttpsURLConnection
        ConnectionConfigurer(0).invoke(connection, request)
        val result = runCatching { ApiConnection(connection).response().also { logger.info(it.toString()) } }
        var exception = result.exceptionOrNull() ?: return result.getOrThrow()
        logger.error("Exception while making an API request", exception)
        if (exception is IOException) {
            exception = ConnectionErrors.fromIOException(exception, request.url)
        }
        throw exception
    }
}
