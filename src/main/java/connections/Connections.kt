/*
 * Declares the types that tie a customer session to the API.
 */
package connections

import android.app.Application
import app.session.SessionRemote
import customers.CustomerSession
import customers.ServiceQueue
import sessions.SessionOptions
import sessions.SessionRepository

/**
 * Has no members; Connector only holds an instance.
 */
interface ConnectionFactory

/** Connects the customer's session to the API for the application. */
class Connector(val application: Application, val factory: ConnectionFactory, val remote: SessionRemote, val session: CustomerSession)

/**
 * Holds its four inputs and adds no behavior.
 */
class ConnectionManager(val remote: SessionRemote, val repository: SessionRepository, val options: SessionOptions, val queue: ServiceQueue)
