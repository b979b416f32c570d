/*
 * Compose building blocks for payment form fields, each reading its state from StateFlows through
 * collectAsState so that new values redraw it. SectionFieldContent wraps FormTextField for one
 * form element and adds the server's error only when the controller shows none, so the two never
 * appear together. Test tags come from the controller's debug label, with an "_error" suffix on
 * error texts.
 */
package app.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import icons.FormIcon
import kotlinx.coroutines.flow.StateFlow
import strings.ResolvableString

/** The text of [string] in the composition's context. */
@Composable
fun resolve(string: ResolvableString): String = string.resolve(LocalContext.current)

/**
 * A text field over [controller], tagged with its debug label: its label, its text (what is typed goes to the
 * controller), its focus (told to the controller), [trailing] content, and the error the controller shows, if any.
 */
@Composable
fun FormTextField(controller: FieldState, enabled: Boolean, modifier: Modifier = Modifier, trailing: (@Composable () -> Unit)? = null) {
    // The cast checks only that fieldValue is a StateFlow; a non-String value would fail later,
    // when it reaches BasicTextField.
    @Suppress("UNCHECKED_CAST")
    val text = (controller.fieldValue as StateFlow<String>).collectAsState().value
    val label = controller.label.collectAsState().value as ResolvableString?
    val error = controller.getError().collectAsState().value
    Column {
        label?.let { Text(resolve(it)) }
        // Typing calls onValueChange, but the field shows only what the controller's flow emits
        // back, so a change the controller rejects leaves the old text.
        BasicTextField(text, controller::onValueChange,
            modifier.testTag(controller.debugLabel).onFocusChanged { controller.onFocusChange(it.isFocused) }, enabled)
        trailing?.invoke()
        error?.let { Text(resolve(it), Modifier.testTag(controller.debugLabel + "_error")) }
    }
}

/**
 * A text field element of a form (UiAndParcelHelpers.renderFormField), unless [hidden] holds its identifier: its
 * controller's field with [modifier], and the error the server gave for it while the controller shows none.
 */
@Composable
fun SectionFieldContent(enabled: Boolean, field: OtpState, modifier: Modifier, hidden: Set<*>) {
    // Returning early emits nothing for a hidden field and collects no flows.
    if (field.fieldValue in hidden) return
    // focusState has to be a FieldState, or the cast throws ClassCastException.
    val controller = field.focusState as FieldState
    @Suppress("UNCHECKED_CAST")
    val serverError = (field.errorFlow as StateFlow<ResolvableString?>).collectAsState().value
    val shown = controller.getError().collectAsState().value
    // The field is enabled only when both the caller and the element allow it.
    FormTextField(controller, enabled && field.isEnabled, modifier)
    if (shown == null) serverError?.let { Text(resolve(it), Modifier.testTag(controller.debugLabel + "_error")) }
}

/** A dropdown choice's icon, if it has one, and label. */
@Composable
fun ItemLabel(item: ItemState) = Row {
    // The icon is drawn only when the item has an icon id, wrapped with a null description.
    item.icon?.let { FormIconImage(FormIcon(it, null)) }
    Text(resolve(item.label))
}

/** A form icon, showing its content description. */
@Composable
fun FormIconImage(icon: FormIcon) = N.M0_2.a(q0.c_2(icon.resourceId), icon.contentDescription, null, 0L, currentComposer, 0, 0)

/** A chip: [label] over [text], or [hint] while the text is empty; a tap runs [onClick] while enabled. */
@Composable
fun Chip(text: String, hint: String, enabled: Boolean, label: String?, modifier: Modifier, onClick: () -> Unit) = Column(modifier) {
    label?.let { Text(it) }
    // ifEmpty shows the hint only for an empty text; a text of spaces is shown as it is.
    TextButton(onClick, enabled = enabled) { Text(text.ifEmpty { hint }) }
}
