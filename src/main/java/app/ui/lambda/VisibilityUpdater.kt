package app.ui.lambda

import androidx.navigation.NavController as C_2
import androidx.navigation.NavDestination as w_2

import androidx.compose.runtime.MutableState

import app.bottomsheet.BottomSheetNavigator

internal class VisibilityUpdater(private val visibilityState: MutableState<Boolean>) {
    fun updateVisibility(controller: C_2, destination: w_2) {
        // Bottom-sheet destinations leave visibility unchanged.
        if (destination.navigatorName != BottomSheetNavigator::class.java.simpleName) {
            visibilityState.value = controller.previousBackStackEntry != null
        }
    }
}
