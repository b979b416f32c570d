/*
 * Turns any throwable into an Exception.
 */
package failures

/** The library's failure for anything thrown: an Exception as it is, anything else wrapped. */
object Failures {
    /**
     * An Error such as OutOfMemoryError comes back wrapped in a RuntimeException, with the Error
     * as its cause.
     */
    fun wrap(e: Throwable): Exception = e as? Exception ?: RuntimeException(e)
}
