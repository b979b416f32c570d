/*
 * Both are single-method interfaces, so callers can pass lambdas for the redirect and for the
 * fragment's activity.
 */
package host

import android.app.Activity

/** The host that starts the library's activities for a redirect. */
fun interface HostComponent {
    fun startRedirect(url: String)
}

/** The host's fragment, as far as it lends its activity. */
fun interface HostFragment {
    fun requireActivity(): Activity
}
