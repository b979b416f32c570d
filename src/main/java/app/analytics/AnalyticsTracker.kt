/*
 * Being a fun interface, it can be given as a lambda taking the event and its time.
 */
package app.analytics

/** Where the checkout's events go: each with its time. */
fun interface AnalyticsTracker {
    fun track(event: String, time: Long)
}
