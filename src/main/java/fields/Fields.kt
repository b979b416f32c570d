/*
 * A minimal field model: a controller keeps the current InputState in a flow and replaces it on
 * each event dispatched to it.
 */
package fields

/** A text field's state: what it holds. */
data class InputState(val text: String)

/** The events a field's controller handles. */
sealed interface FieldEvent

data class TextChanged(val text: String) : FieldEvent

/** Keeps a field's input state and updates it from the events dispatched to it. */
class FieldController(initial: String = "") {
    val state = kotlinx.coroutines.flow.MutableStateFlow(InputState(initial))

    /**
     * The when is exhaustive over the sealed FieldEvent, so a new event type has to add a branch
     * here.
     */
    fun dispatch(event: FieldEvent) = when (event) {
        is TextChanged -> state.value = InputState(event.text)
    }
}
