/*
 * Wraps an I/O failure in a new IOException whose message names the URL and keeps the original as
 * its cause.
 */
package support

import java.io.IOException

/** Turns an I/O failure of an API request into one that names the request's address. */
object ConnectionErrors {
    /**
     * A null message from the original appears as the text null.
     */
    fun fromIOException(e: IOException, url: String): IOException =
        IOException("Could not connect to the API at $url: ${e.message}", e)
}
