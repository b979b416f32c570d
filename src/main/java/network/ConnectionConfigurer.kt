/*
 * Applies a request's method, time-outs and headers to a connection and writes its body, leaving
 * ApiConnection to read the answer.
 */
package network

import javax.net.ssl.HttpsURLConnection

/**
 * Prepares a connection for its request before anything is sent. Kind 0, the only one built, sets the method, the
 * time-outs and headers (the request's publishable key as its authorization), and writes the form body of a request
 * that has one.
 */
class ConnectionConfigurer(val kind: Int) : (HttpsURLConnection, ApiRequest) -> Unit {
    override fun invoke(connection: HttpsURLConnection, request: ApiRequest) {
        connection.requestMethod = request.method
        // Both time-outs are in milliseconds: 30 seconds to connect and 80 to read.
        connection.connectTimeout = 30_000
        connection.readTimeout = 80_000
        connection.setRequestProperty("Accept", "application/json")
        request.publishableKey?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (request.hasBody) {
            // doOutput must be set before outputStream is opened, and every header before that
            // write, because opening the stream connects.
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            connection.outputStream.use { it.write(request.body.toByteArray()) }
        }
    }
}
