/*
 * Holders for request options and responses; a response's body may be absent, and content returns
 * its text unchanged.
 */
package requests

/** How a request was made (only passed along). */
class RequestOptions

/** A response and its body, when it has one. */
class Response(val code: Int, val body: Body?) {
    class Body(private val text: String) {
        fun content() = text
    }
}
