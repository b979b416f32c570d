package app.ui.lambda

import W1.C_2
import W1.w_2

import androidx.compose.runtime.MutableState

import app.bottomsheet.BottomSheetNavigator

internal class VisibilityUpdater(private val visibilityState: MutableState<Boolean>) {
    fun updateVisibility(controller: C_2, destination: w_2) {
        // Bottom-sheet destinations leave visibility unchanged.
        if (destination.j != BottomSheetNavigator::class.java.simpleName) {
            visibilityState.value = controller.j() != null
        }
    }
}
