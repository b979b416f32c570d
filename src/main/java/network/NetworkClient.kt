package network

import app.bottomsheet.ActionTask
import diagnostics.ErrorLogger

/** The library's HTTPS client for the payments API: execute() runs a request as ActionTask kind 1 does. */
class NetworkClient(val logger: ErrorLogger) {
    fun execute(request: ApiRequest): ApiConnection.Response = ActionTask(1, this, request).invoke() as ApiConnection.Response
}
