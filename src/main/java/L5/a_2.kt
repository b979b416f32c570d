/*
 * Turns form clicks and edits into FormEvent values for one handler.
 */
package L5

/** A form event, sent to the form's handler (L5.a_2 and b_2 send them): a click by its kind, or an edited value. */
sealed interface FormEvent {
    data class Clicked(val kind: Int) : FormEvent

    data class Changed(val value: String) : FormEvent
}

/** A click of the form: its event goes to onEvent. */
class a_2(private val onEvent: ((Any?) -> Unit)?, val kind: Int) : () -> Unit {
    override fun invoke() {
        // With no handler the click is dropped.
        onEvent?.invoke(FormEvent.Clicked(kind))
    }
}

/** An edit of the form's field: the new value goes to onEvent. */
class b_2(private val onEvent: ((Any?) -> Unit)?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The value must be a String, or the cast throws. With a null handler the safe call skips
        // its argument, so no cast happens and nothing is sent.
        onEvent?.invoke(FormEvent.Changed(value as String))
    }
}
