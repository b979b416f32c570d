/*
 * Holds the current session in memory. Because the field is volatile, a write from one thread is
 * seen by other threads' next read.
 */
package cache

import model.SessionDetails

/** The session in use, held in memory for quick reads. */
class SessionCache {
    @Volatile
    var current: SessionDetails? = null
}
