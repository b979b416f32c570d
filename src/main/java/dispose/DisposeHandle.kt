/*
 * Undoes a registration when a Compose effect leaves, by kind.
 */
package dispose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/** What an effect undoes when it leaves: 1 removes an entry's lifecycle observer, 7 a controller's destination listener. */
class DisposeHandle(val kind: Int, val target: Any, val added: Any) : DisposableEffectResult {
    /**
     * Only kind 1 is checked; every other kind takes the NavController branch. added must be the
     * very observer or listener that was registered.
     */
    override fun dispose() = when (kind) {
        1 -> (target as NavBackStackEntry).lifecycle.removeObserver(added as LifecycleObserver)
        else -> (target as NavController).removeOnDestinationChangedListener(added as NavController.OnDestinationChangedListener)
    }
}
