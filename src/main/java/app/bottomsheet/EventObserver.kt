/*
 * Maps lifecycle events onto one target chosen by caseId: a boolean state flag, a compose host
 * view, a NavController and its back-stack entries, or a SaveRegistry. Each event is handled on
 * its own; nothing is kept between calls.
 */
package app.bottomsheet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import platform.ComposeHostView
import saving.SaveRegistry
import state.MutableValue

class EventObserver(val caseId: Int, val target: Any?) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (caseId) {
            0 -> {
                // The flag is true from ON_CREATE until ON_DESTROY; other events leave it
                // unchanged.
                val state = target as MutableValue
                when (event) {
                    Lifecycle.Event.ON_CREATE -> state.value = true
                    Lifecycle.Event.ON_DESTROY -> state.value = false
                    else -> {}
                }
            }
            1 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (target as ComposeHostView).disposeComposition()
                }
            }
            // Every event's target state is copied to the controller, and to each back-stack entry
            // only once a graph is set.
            2 -> {
                val controller = target as NavController
                controller.hostState = event.targetState
                if (controller.graph != null) {
                    // The loop runs over a new list, so it is unaffected if the back stack changes
                    // during updateState.
                    for (entry in controller.backStack.toMutableList()) {
                        entry.hostState = event.targetState
                        entry.updateState()
                    }
                }
            }
            else -> {
                // Any caseId other than 0, 1 or 2, including negative ones, lands here; saving is
                // allowed only between ON_START and ON_STOP.
                val registry = target as SaveRegistry
                if (event == Lifecycle.Event.ON_START) {
                    registry.savingAllowed = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.savingAllowed = false
                }
            }
        }
    }
}
