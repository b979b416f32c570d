// Stand-in for the Flutter engine's ListenableEditingState (a host) under its short name: the editable text with
// its listeners; f = set the state, a = add a listener, e = remove one.
package io.flutter.plugin.editing

import android.view.View
import textinput.EditingState

class f_2(initial: EditingState?, view: View) {
    var state: EditingState = initial ?: EditingState("", 0, 0)
        private set

    val listeners = ArrayList<Any>()

    /**
     * This stores the state without telling the listeners, unlike Flutter's setEditingState.
     */
    fun f(state: EditingState) {
        this.state = state
    }

    fun a(listener: Any) {
        listeners.add(listener)
    }

    fun e(listener: Any) {
        listeners.remove(listener)
    }
}
