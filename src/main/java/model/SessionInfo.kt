/*
 * Lets a reader check whether an account exists without needing ConsumerLookup's other fields.
 */
package model

/** What a look-up by email found, as the session's remote reads it: whether an account exists (ConsumerLookup gives it). */
interface SessionInfo {
    val exists: Boolean
}
