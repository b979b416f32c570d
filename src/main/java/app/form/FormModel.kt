/*
 * Form model types: dropdown and text-field element states, a form container and a serializable
 * marker with no fields. The state that the UI redraws from sits in MutableStateFlows, and each
 * change assigns a whole new value, so StateFlow's equality check decides whether collectors hear
 * of it. ContentRenderers reads FormField's elements, hidden set and last field to draw a form.
 */
package app.form

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import strings.CollectionBundle
import strings.ResolvableString

/** A form field's identifier: the name its value goes under. */
data class FieldValue(val name: String)

/** The base of the contracts a field's controller offers. */
interface Controller

/** A controller that takes what the user types. */
interface ValueController : Controller {
    fun onValueChange(text: String)
}

/** A controller with the error its field shows, null for none. */
interface ErrorController : Controller {
    fun getError(): StateFlow<ResolvableString?>

    /** The error as a flow, which a section combines with its other fields' errors. */
    fun flow(): kotlinx.coroutines.flow.Flow<ResolvableString?> = getError()
}

/** What a field's text amounts to: valid, or not, with the error to show for it (none for a blank optional field). */
data class InputState(@JvmField val isValid: Boolean, @JvmField val error: ResolvableString? = null)

/** A field FieldRenderer shows on its own. */
interface RenderableField : FieldState

/** An entry of a form's menus: a dropdown's state. */
abstract class MenuEntry

/** A dropdown's choice: the value it stands for, its label and icon. */
data class MenuItem(val value: String, private val text: ResolvableString, private val iconId: Int? = null) : ItemState {
    /**
     * Every menu choice reports itself as enabled.
     */
    override fun getEnabled() = true

    override fun getIcon() = iconId

    override fun getLabel() = text
}

/** A dropdown element: its choices under [title]; its state says which one is chosen and whether the list is hidden. */
class OptionState(@JvmField val identifier: FieldValue, private val title: CollectionBundle, private val items: List<MenuItem>) {
    /**
     * The list starts hidden with the first item chosen; an empty items list makes first() throw
     * NoSuchElementException at construction.
     */
    @JvmField
    val state = MutableStateFlow(DropdownItem(title, true, items.first(), ArrayList(items)))

    /** Opens or closes the list. */
    fun toggle() {
        // Builds a new DropdownItem with hide flipped and keeps the chosen item and list, so the
        // flow receives a new value.
        state.value = state.value.let { DropdownItem(title, !it.hide, it.currentItem, it.items) }
    }

    /** Chooses [item] and closes the list. */
    fun select(item: MenuItem) {
        // Hides the list and resets it to a fresh copy of the constructor's items; select accepts
        // any MenuItem, including one that is not in items.
        state.value = DropdownItem(title, true, item, ArrayList(items))
    }
}

/**
 * A text field element of a form: [identifier] and [label] over its [controller]. An error the server gave for the
 * field (setErrors) is shown while the controller has none; a collapsed field (setExpanded(false)) is not shown.
 */
class SectionField(
    private val identifier: FieldValue,
    private val label: ResolvableString,
    @JvmField val controller: TextFieldController,
    private val enabled: Boolean = true,
) : OtpState {
    /**
     * Starts as true, and setExpanded only writes this flag.
     */
    @JvmField
    val expanded = MutableStateFlow(true)
    /**
     * Private and written only by setErrors, so nothing else can set the server error.
     */
    private val serverError = MutableStateFlow<ResolvableString?>(null)

    override fun setExpanded(value: Boolean) {
        expanded.value = value
    }

    override fun getLabel() = label

    override fun getFieldValue() = identifier

    override fun isEnabled() = enabled

    /**
     * Focus comes from the text controller's own flow.
     */
    override fun getFocusFlow() = controller.focusedFlow

    override fun getErrorFlow(): StateFlow<ResolvableString?> = serverError

    /** Takes this field's entry of the server's errors by field. */
    override fun setErrors(errors: Map<*, *>) {
        // The map is looked up by this field's FieldValue. A missing entry clears the error to
        // null, and a value that is not a ResolvableString throws ClassCastException.
        serverError.value = errors[identifier] as ResolvableString?
    }

    /**
     * Returns the controller itself, which SectionFieldContent casts to FieldState.
     */
    override fun getFocusState() = controller
}

/** A row of text fields shown side by side (a city and its postal code). */
class StateHolder(@JvmField val identifier: FieldValue, @JvmField val fields: List<OtpState>)

/**
 * A form: its elements in order (text fields, dropdowns, rows), the identifiers of those hidden, and the last text
 * field, the one whose keyboard action is done.
 */
class FormField(
    @JvmField val elements: List<Any>,
    @JvmField val hiddenIdentifiers: Set<FieldValue> = emptySet(),
    @JvmField val lastTextFieldIdentifier: FieldValue? = null,
)

/** The dropdown items of an element with a list (no element of the tree has one yet). */
interface ItemsState

/** The text state an autocompleted field starts from. */
interface TextState

/** The callbacks of an autocompleted field's owner. */
interface Callbacks

/** The owner of an autocompleted field: the field element it completes. */
class PairedInts(@JvmField val source: SectionField)

/**
 * An autocompleted field: its [element] and the [editor] that completes it; the other settings it is built with are
 * the owner's and are not kept here.
 */
class ExtendedDetails(
    @JvmField val element: SectionField,
    values: Map<*, *>?,
    editorProvider: EditorProvider,
    focusSet: Set<*>?,
    callbacks: Callbacks?,
    onChange: ItemCollection?,
    onFocus: ItemCollection?,
    onSubmit: ItemCollection?,
    textState: TextState?,
    extras: Map<*, *>?,
    isReadOnly: Boolean,
) {
    /**
     * The editor is read from the provider once, at construction; a later change in the provider
     * is not seen here.
     */
    @JvmField
    val editor: TextEditor = editorProvider.editor
}

/** A marker that is written with no fields; cachedSerializer is its serializer, made on first use. */
object ItemCollection {
    @JvmField
    val cachedSerializer: Lazy<KSerializer<ItemCollection>> = lazy {
        object : KSerializer<ItemCollection> {
            override val descriptor = buildClassSerialDescriptor("app.form.ItemCollection")

            /**
             * Opens and closes an empty structure, so the encoded form carries no fields.
             */
            override fun serialize(encoder: Encoder, value: ItemCollection) = encoder.beginStructure(descriptor).endStructure(descriptor)

            override fun deserialize(decoder: Decoder): ItemCollection {
                // Consumes the empty structure and returns the singleton, so decoding never
                // creates a second instance.
                decoder.beginStructure(descriptor).endStructure(descriptor)
                return ItemCollection
            }
        }
    }
}
