/*
 * Declares a marker interface for session options and a repository that holds the address details,
 * payment request, theme and token it is built with.
 */
package sessions

import api.AuthToken
import app.di.factories.AddressDetails
import requests.PaymentRequest
import theme.Theme

interface SessionOptions

class SessionRepository(val details: AddressDetails, val request: PaymentRequest, val theme: Theme, val token: AuthToken)
