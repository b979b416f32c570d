/*
 * Runs an ApiRequest through ActionTask kind 1, holding a logger and an optional publishable key.
 */
package network

import app.bottomsheet.ActionTask
import diagnostics.ErrorLogger

/**
 * The library's HTTPS client for the payments API, for the publishable key of the start that made it: execute() runs a
 * request as ActionTask kind 1 does.
 */
class NetworkClient(val logger: ErrorLogger, val publishableKey: String? = null) {
    /**
     * The cast throws ClassCastException if the task returns anything other than a Response.
     */
    fun execute(request: ApiRequest): ApiConnection.Response = ActionTask(1, this, request).invoke() as ApiConnection.Response
}
