/*
 * Forwards a redirect URL to the host. Only nulls are checked, so an empty URL string still starts
 * a redirect.
 */
package ui

import host.HostComponent

/** Starts a redirect through the host; without a host or a URL nothing starts. */
object ScreenActions {
    fun launch(host: HostComponent?, redirectUrl: String?) {
        if (host != null && redirectUrl != null) host.startRedirect(redirectUrl)
    }
}
