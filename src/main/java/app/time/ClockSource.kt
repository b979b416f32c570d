/*
 * Because this is a fun interface, any lambda that returns a Long can serve as the clock.
 */
package app.time

/** The time the checkout stamps its events with, in epoch milliseconds. */
fun interface ClockSource {
    fun now(): Long
}
