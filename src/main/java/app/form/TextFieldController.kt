/*
 * Keeps a text field's state as flows that a form reads: the shown text, its raw value, its input
 * state, focus and the visible error. Every edit and focus change goes through one update, which
 * recomputes the derived flows from the filtered text by the config's rules. TextFieldConfig
 * supplies those rules: which characters are kept, and when a text is required, incomplete or
 * checked.
 */
package app.form

import autofill.AutofillType
import description.ContentDescription
import input.InputTransformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import layout.LayoutDirection
import strings.DisplayText
import strings.ResolvableString

/**
 * A text field's controller: the text as its [config] filters it, the input state the config gives that text, the
 * focus, and the error, shown once the field has been left holding a text in error.
 */
class TextFieldController(private val config: DropdownState, initialText: String = "") : RenderableField, EditableState {
    /**
     * The initial text is filtered like typed text, and raw and state below are derived from that
     * filtered text, so all three agree from the start.
     */
    private val text = MutableStateFlow(config.filterInput(initialText))
    private val raw = MutableStateFlow(config.toRawValue(text.value))
    private val state = MutableStateFlow(config.determineState(text.value))
    private val focused = MutableStateFlow(false)
    private val errorShown = MutableStateFlow(false)
    private val error = MutableStateFlow<ResolvableString?>(null)
    /**
     * Assigned only here, so it always holds config.label.
     */
    private val label = MutableStateFlow<ResolvableString>(config.label)
    /**
     * Becomes true the first time focus goes from true to false and is never reset; errors stay
     * hidden until then.
     */
    private var left = false

    /** The field's current text, for the code that copies it elsewhere (an autocomplete editor). */
    @JvmField
    val textProvider: () -> String? = { text.value }

    override fun onValueChange(text: String) {
        this.text.value = config.filterInput(text)
        update()
    }

    override fun onFocusChange(focused: Boolean) {
        // The old focus has to be read before it is overwritten: focus true then false sets left,
        // while false then false does not.
        if (this.focused.value && !focused) left = true
        this.focused.value = focused
        update()
    }

    private fun update() {
        raw.value = config.toRawValue(text.value)
        state.value = config.determineState(text.value)
        // State is recomputed before this line reads its error. A blank required field that was
        // focused and then left shows REQUIRED; refocusing hides it, and leaving again brings it
        // back.
        errorShown.value = left && !focused.value && state.value.error != null
        error.value = if (errorShown.value) state.value.error else null
    }

    override fun getFieldValue(): StateFlow<String> = text

    override fun getRawFieldValue(): StateFlow<String> = raw

    override fun getFieldState(): StateFlow<InputState> = state

    override fun getCapitalization() = config.capitalization

    override fun getFocusState(): StateFlow<Boolean> = focused

    override fun getContentDescription(): ContentDescription? = null

    override fun getLabel(): StateFlow<ResolvableString> = label

    override fun getLayoutDirection(): LayoutDirection? = config.layoutDirection

    /** A plain text field has no trailing icon. */
    override fun getTrailingIcon(): StateFlow<Int?> = MutableStateFlow(null)

    /** Choosing a suggestion fills the field with its value. */
    override fun selectItem(item: MenuItem) = onValueChange(item.value)

    override fun getAutofillType(): AutofillType? = null

    override fun getDebugLabel(): String = config.debugLabel

    override fun getKeyboardType() = config.keyboardType

    override fun getVisibleError(): StateFlow<Boolean> = errorShown

    override fun determineState(value: String): InputState = config.determineState(value)

    /** A plain text field loads nothing. */
    override fun getLoading(): StateFlow<Boolean> = MutableStateFlow(false)

    override fun isOptional() = config.isOptional

    override fun getError(): StateFlow<ResolvableString?> = error

    /**
     * setFocused and setText go through the same handlers, so they update the derived flows too.
     */
    override fun setFocused(focused: Boolean) = onFocusChange(focused)

    override fun getFocusedFlow(): StateFlow<Boolean> = focused

    override fun setText(text: String) = onValueChange(text)

    override fun getTextFlow(): StateFlow<String> = text

    override fun getInputFlow(): StateFlow<String> = raw
}

/**
 * A text field's rules: [spec] keeps the characters its pattern takes, up to its maximum length, and says when the
 * text is complete; a blank field is an error unless [optional]; [check] gives the error of a complete text, if any.
 */
class TextFieldConfig(private val label: DisplayText, private val spec: InputSpec? = null, private val optional: Boolean = false,
                      private val check: (String) -> ResolvableString? = { null }) : DropdownState {
    override fun getStateUpdates(): Flow<Nothing> = emptyFlow()

    // Each character is kept when the pattern matches it as a one-character string, then the
    // result is cut to maxLength; with a digit pattern and maxLength 4, "12a345" becomes "1234".
    // Without a spec the input passes unchanged.
    override fun filterInput(input: String) =
        spec?.let { spec -> input.filter { spec.inputPattern.matches(it.toString()) }.take(spec.maxLength) } ?: input

    override fun getInputTransformation(): InputTransformation? = null

    override fun getDebugLabel() = label.text

    /** KeyboardCapitalization.None */
    override fun getCapitalization() = 0

    override fun getValueFlow(): StateFlow<String>? = null

    override fun getLabel() = label

    override fun getLayoutDirection(): LayoutDirection? = null

    override fun isLabelShown() = true

    override fun toRawValue(value: String) = value

    override fun isOptional() = optional

    /** KeyboardType.Number for a field with a spec, else KeyboardType.Text. */
    override fun getKeyboardType() = if (spec != null) 3 else 1

    override fun fromRawValue(rawValue: String) = rawValue

    override fun determineState(value: String) = when {
        // An empty text gives true as the first argument only when the field is optional, and
        // carries REQUIRED as its error otherwise.
        value.isEmpty() -> InputState(optional, if (optional) null else REQUIRED)
        // With a spec, a text shorter than spec.length, or one the pattern rejects as a whole, is
        // INCOMPLETE; with length 4, "123" is incomplete.
        spec != null && (value.length < spec.length || !spec.inputPattern.matches(value)) -> InputState(false, INCOMPLETE)
        else -> check(value)?.let { InputState(false, it) } ?: InputState(true)
    }

    override fun isSecure() = false

    companion object {
        val REQUIRED = DisplayText("This field is required.")
        val INCOMPLETE = DisplayText("This field is incomplete.")
    }
}
