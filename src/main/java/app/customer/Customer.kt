/*
 * Holds the consumer's email and current session for the checkout. PaymentProcessor.resolve reads
 * the email and stores the verified session, which validate and confirm read back.
 */
package app.customer

import app.session.SessionHolder
import app.session.SessionRemote
import app.session.SessionRepository
import cache.SessionCache
import model.SessionDetails

/** The consumer the checkout serves: their email and the session in use, with the repository and remote behind them. */
class CustomerRepository(val sessions: SessionRepository, val remote: SessionRemote) {
    /** The consumer's sessions kept in the device's store, reached through remote. */
    constructor(remote: SessionRemote, store: app.session.SessionStore) :
        this(SessionRepository(remote, store, SessionHolder(remote, SessionCache()) { System.currentTimeMillis() }), remote)

    /**
     * Read by resolve when it opens a session; null until something sets it.
     */
    var email: String? = null
    var session: SessionDetails? = null
}

/** The checkout's share of the session store (only passed along). */
class SessionStore
