/*
 * Listens to a NavController and stores each new destination in a mutable state.
 */
package routing

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import state.MutableValue

/** Keeps the controller's current destination in a state. */
class DestinationTracker(val state: MutableValue) : NavController.OnDestinationChangedListener {
    /**
     * Can also be called directly, without going through the listener.
     */
    fun onDestinationChanged(controller: NavController, destination: NavDestination) {
        state.value = destination
    }

    /**
     * The listener callback drops the arguments, so the state holds only the destination.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: android.os.Bundle?) =
        onDestinationChanged(controller, destination)
}
