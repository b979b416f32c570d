/*
 * Keeps a host's current activity and the pending parts of its payment result, and builds the
 * error maps shown to it. ContextHolder's state can be set only through showState, which replaces
 * the last state shown.
 */
package app.activity

import android.app.Activity
import app.payment.TrackerOwner

/** The host's context: the activity it runs in now, if any. */
class HostContext(var activity: Activity?)

/** Tracks the last activity created, for a host whose context is always there. */
class SingleActivityOwner(val context: HostContext) : TrackerOwner

/**
 * The host whose payment flow PaymentResultHandler reports on: its context, the state shown to it, a timeout flag
 * and the result and details still pending.
 */
class ContextHolder(val context: HostContext) {
    var timedOut = false
    var pendingResult: Any? = null
    var pendingDetails: Any? = null
    var state: Any? = null
        private set
    var activity: Activity? = null

    fun showState(state: Any) {
        this.state = state
    }
}

/** The error states shown to the host: an error's code, message and localized message. */
object ErrorMaps {
    /**
     * The result nests one level: {"error": {"code": title, "message": description,
     * "localizedMessage": stage}}.
     */
    fun buildErrorMap(title: String, description: String?, stage: String?) =
        mapOf("error" to mapOf("code" to title, "message" to description, "localizedMessage" to stage))

    /**
     * The code is always "Failed". The message fields come from the throwable, so one with no
     * message gives null for both.
     */
    fun throwableToErrorMap(error: Throwable) = buildErrorMap("Failed", error.message, error.localizedMessage)
}
