/*
 * Tracks whether a previous back stack entry exists whenever the destination changes. Destinations
 * shown by the bottom sheet navigator are skipped, so the visibility keeps its earlier value.
 */
package app.ui.lambda

import androidx.navigation.NavController
import androidx.navigation.NavDestination

import androidx.compose.runtime.MutableState

import app.bottomsheet.BottomSheetNavigator

internal class VisibilityUpdater(private val visibilityState: MutableState<Boolean>) {
    fun updateVisibility(controller: NavController, destination: NavDestination) {
        if (destination.navigatorName != BottomSheetNavigator::class.java.simpleName) {
            visibilityState.value = controller.previousBackStackEntry != null
        }
    }
}
