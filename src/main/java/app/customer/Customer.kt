package app.customer

import app.session.SessionRemote
import app.session.SessionRepository
import model.SessionDetails

/** The consumer the checkout serves: their email and the session in use, with the repository and remote behind them. */
class CustomerRepository(val sessions: SessionRepository, val remote: SessionRemote) {
    var email: String? = null
    var session: SessionDetails? = null
}

/** The checkout's share of the session store (only passed along). */
class SessionStore
