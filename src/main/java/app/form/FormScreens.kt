/*
 * Holds a form's value holders and stateless composables for its fields, choices, toggles,
 * pickers, dialogs, lists and mandate. Each draws only from its arguments and reports input
 * through its callbacks without writing any state back, so a change shows only after the caller
 * recomposes with new state. Most elements carry a test tag built from a label, identifier, index
 * or fixed name.
 */
package app.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.dialogs.DialogState
import app.dordevik.screens.FieldModel
import app.dordevik.screens.ScreenModel
import app.fields.FieldSpec
import app.images.ImageLoader
import app.mandate.MandateState
import app.pickers.PickerState
import elements.DropdownController

/** A form's values by field, and whether they are all still as they began. */
class FormValues(val values: MutableMap<FieldIdentifier, String?>, var isUnchanged: Boolean)

/** A field whose controller is told "true" or "false" as the form is unchanged or not. */
class LinkedField(val identifier: FieldIdentifier, val controller: ValueController)

/** A choice field: its label. */
data class ChoiceSpec(val label: String)

object FormViews {
    /** The model's field, tagged by its identifier; typing tells onChange the text. */
    @JvmStatic
    fun identifierField(model: FieldModel, onChange: (Any?) -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        BasicTextField(model.value, { onChange(it) }, modifier.testTag(model.identifier))

    /** The model's label over its field; typing tells onChange the text. */
    @JvmStatic
    fun screenField(model: ScreenModel, modifier: Modifier.Companion, onChange: (Any?) -> Unit, composer: Composer, changed: Int) = Column(modifier) {
        Text(model.label)
        // The caller's modifier goes to the Column; the field starts from a fresh Modifier tagged
        // with the label, so tests find it by its visible label.
        BasicTextField(model.value, { onChange(it) }, Modifier.testTag(model.label))
    }

    /** The choice's label and the controller's choices, the selected one marked. */
    @JvmStatic
    fun choiceField(spec: ChoiceSpec, controller: DropdownController, images: ImageLoader, composer: Composer, changed: Int) =
        Column(Modifier.testTag(spec.label)) {
            Text(spec.label)
            // Marking goes by position: displayTexts [A, B, C] with selectedIndex 1 shows A, B ✓,
            // C, and an index outside the list marks none.
            controller.displayTexts.forEachIndexed { index, text -> Text(if (index == controller.selectedIndex) "$text ✓" else "$text") }
        }

    /** A title with an action button beside it. */
    @JvmStatic
    fun titledAction(title: String, action: String, onClick: () -> Unit, composer: Composer, changed: Int) = Row {
        Text(title)
        // The tag does not depend on title, so every titledAction button answers to the same tag.
        TextButton(onClick, Modifier.testTag("titled_action")) { Text(action) }
    }
}

/**
 * The checkbox keeps showing checked as passed after a click, until the caller recomposes with the
 * new value.
 */
object FormControls {
    /** A checkbox, checked or not; a click calls onToggle. */
    @JvmStatic
    fun toggleControl(modifier: Modifier, checked: Boolean, onToggle: () -> Unit, composer: Composer, changed: Int) =
        TextButton(onToggle, modifier.testTag("toggle")) { Text(if (checked) "☑" else "☐") }

    /** The picker's options, each telling onPick its value, and a close button. */
    @JvmStatic
    fun pickerControl(state: PickerState, onPick: (Any?) -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) = Column(Modifier.testTag("picker")) {
        // Each option's tag embeds its value, so option a is tagged pick_a; the check mark goes to
        // the option equal to state.selected.
        state.options.forEach { option ->
            TextButton({ onPick(option) }, Modifier.testTag("pick_$option")) { Text(if (option == state.selected) "$option ✓" else option) }
        }
        // The close button is drawn even when options is empty, so the picker can always be
        // closed.
        TextButton(onClose, Modifier.testTag("picker_close")) { Text("Close") }
    }

    /** The field's label and its action button. */
    @JvmStatic
    fun fieldAction(spec: FieldSpec, action: String, onClick: () -> Unit, composer: Composer, changed: Int) = Row {
        Text(spec.label)
        // A label of IBAN gives the tag IBAN_action.
        TextButton(onClick, Modifier.testTag("${spec.label}_action")) { Text(action) }
    }
}

object DialogViews {
    /** A dialog: title, message, confirm and dismiss, tagged with [tag]. */
    @JvmStatic
    @JvmOverloads
    fun dialog(state: DialogState, onConfirm: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int, tag: String = "dialog") =
        Column(Modifier.testTag(tag)) {
            Text(state.title)
            Text(state.message)
            // Button tags derive from tag: the default gives dialog_confirm and dialog_dismiss,
            // and a distinct tag keeps two dialogs' buttons apart.
            TextButton(onConfirm, Modifier.testTag("${tag}_confirm")) { Text(state.confirmLabel) }
            TextButton(onDismiss, Modifier.testTag("${tag}_dismiss")) { Text(state.dismissLabel) }
        }
}

object ListViews {
    /** The items, each a button that tells onClick its item. */
    @JvmStatic
    fun itemList(modifier: Modifier, items: List<*>, onClick: (Any?) -> Unit, composer: Composer, changed: Int) = Column(modifier) {
        // Tags go by position, item_0, item_1 and so on, while each label comes from the item's
        // toString.
        items.forEachIndexed { index, item -> TextButton({ onClick(item) }, Modifier.testTag("item_$index")) { Text(item.toString()) } }
    }

    /** The mandate's text with its acceptance box (onToggle is told the new value) and a continue button. */
    @JvmStatic
    fun mandateView(state: MandateState, onContinue: () -> Unit, onToggle: (Any?) -> Unit, composer: Composer, changed: Int) = Column(Modifier.testTag("mandate")) {
        Text(state.text)
        // The box reports the flipped value, not the current one: with accepted false, a click
        // passes true.
        TextButton({ onToggle(!state.accepted) }, Modifier.testTag("mandate_accept")) { Text(if (state.accepted) "☑" else "☐") }
        // The third argument is the button's enabled flag, so Continue can be pressed only after
        // acceptance.
        TextButton(onContinue, Modifier.testTag("mandate_continue"), state.accepted) { Text("Continue") }
    }
}
