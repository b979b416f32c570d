/*
 * A callback that takes a message and an optional throwable.
 */
package app.logging

/** Where the checkout logs what failed. */
fun interface EventLogger {
    fun log(message: String, error: Throwable?)
}
