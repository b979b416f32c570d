/*
 * Wraps the two ways an authentication activity is started: through a result launcher or through
 * the host's startActivityForResult.
 */
package common

import androidx.activity.result.ActivityResultLauncher
import com.stripe.android.view.AuthActivityStarterHost
import starting.StartOptions

/** Starts an authentication activity through a registered launcher. */
class LauncherStarter(val launcher: ActivityResultLauncher<Any?>) {
    fun start(args: Any?) = launcher.launch(args)
}

/** Starts an authentication activity from its host activity, for a result. */
class HostStarter(val host: AuthActivityStarterHost, val options: StartOptions) {
    /**
     * The result comes back to the host's onActivityResult under options.requestCode.
     */
    fun start(intent: android.content.Intent) = host.activity.startActivityForResult(intent, options.requestCode)
}
