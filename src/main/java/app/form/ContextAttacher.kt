/*
 * Copies the host context's current activity onto a holder; a later activity change is not seen
 * until attach runs again.
 */
package app.form

import app.activity.ContextHolder
import app.activity.HostContext

/** Attaches a holder to its host context's current activity, the one the next flow runs in. */
object ContextAttacher {
    @JvmStatic
    fun attach(holder: ContextHolder, context: HostContext) {
        holder.activity = context.activity
    }
}
