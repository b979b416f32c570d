/*
 * Turns a method, a path and parameters into the URL and form body of one API call.
 */
package network

import java.net.URLEncoder

/**
 * One call to the payments API: its method, its address (the "payments.api.url" setting, then /v1/ and the path) and
 * its form-encoded parameters, which travel in the query of a GET or DELETE and in the body otherwise, and the
 * publishable key it is made with.
 */
class ApiRequest(val method: String, path: String, params: Map<String, String>, val publishableKey: String?) {
    val hasBody: Boolean get() = method != "GET" && method != "DELETE"
    val body: String = params.entries.joinToString("&") { encode(it.key) + "=" + encode(it.value) }
    /**
     * A GET on path "x" with {"q": "a b"} gives the base followed by "/v1/x?q=a+b", while a POST
     * leaves the URL without a query and sends "q=a+b" as its body.
     */
    val url: String = baseUrl() + "/v1/" + path + if (hasBody || body.isEmpty()) "" else "?$body"

    /**
     * url is computed in the constructor, so a missing setting throws IllegalStateException when
     * the request is built.
     */
    private companion object {
        fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

        // The library names no API host of its own: the setting gives the address.
        fun baseUrl(): String =
            checkNotNull(System.getProperty("payments.api.url")) { "payments.api.url gives no API address" }.trimEnd('/')
    }
}
