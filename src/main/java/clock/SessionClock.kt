/*
 * A functional interface, so a lambda returning milliseconds can serve as the clock.
 */
package clock

/** The time against which sessions expire, in epoch milliseconds. */
fun interface SessionClock {
    fun now(): Long
}
