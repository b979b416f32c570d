// Stand-ins for the Flutter engine's TextInputChannel.TextEditState and Configuration (a host): a field's text with
// its selection, and a client's configuration with its autofill part (whose fourth slot is the autofill state).
package textinput

/**
 * No composing range, unlike Flutter's TextEditState.
 */
data class EditingState(val text: String, val selectionStart: Int, val selectionEnd: Int)

class TextConfig(val autofill: Autofill?) {
    class Autofill(val slot4: EditingState?)
}
