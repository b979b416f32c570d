package state

import androidx.compose.runtime.MutableState

/** Writes what it is given into the state (kind 6). The same body as app.ui.lambda.StateUpdater kind 6. */
class StateSetter(private val state: MutableState<Any?>, kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
