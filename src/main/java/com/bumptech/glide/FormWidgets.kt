/*
 * Composable rows for form elements, built from Compose material widgets. iconRow and
 * checkIndicator are leaf widgets. elementRow dispatches on the element's concrete type and
 * recurses into a section's fields, so nested sections render depth-first with the same enabled
 * flag. A dropdown keeps its open flag in remembered state local to the composition, while the
 * chosen value lives in the element's controller. Picking an item writes to the controller first
 * and then closes the list.
 */
package com.bumptech.glide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import app.form.ContentFunction
import app.form.FormElement
import app.options.OptionItem
import app.payment.actions.ActionDispatcher
import app.payment.actions.EventHandler
import app.payment.ui.ChipContent
import app.payment.ui.ClickHandler
import app.payment.ui.SectionContent
import elements.SectionElement
import elements.TextFieldElement
import formspec.DropdownElement
import formspec.StaticTextElement
import runtime.ComposeRecorder

/** The project's form widgets. */
object FormWidgets {
    /** A tappable row of an icon (a drawable resource) and a text. */
    @JvmStatic
    fun iconRow(iconRes: Int, text: String, modifier: ui.Modifier, onClick: Function0<*>, composer: ComposeRecorder, changed: Int, defaults: Int) =
        TextButton(onClick = { onClick() }, modifier) {
            // The vector is built from a "drawable/" path with the resource number appended, so 42
            // gives "drawable/42"; the null leaves the icon without a content description.
            Icon(ImageVector("drawable/$iconRes"), null)
            Text(text)
        }

    /** A check mark while checked. */
    @JvmStatic
    fun checkIndicator(checked: Boolean, modifier: ui.Modifier, composer: ComposeRecorder, changed: Int) {
        // When unchecked, nothing is emitted, so no space is reserved for the mark.
        if (checked) Icon(Icons.Filled.Check, "Checked", modifier)
    }

    /**
     * A form element's row: a text field's field (ContentFunction kind 1), a section's fields, a dropdown's chip (a tap
     * opens its items, ClickHandler kind 2) and, while open, its items (a tap chooses one, ClickHandler kind 1), a text;
     * any other element under its identifier.
     */
    @JvmStatic
    fun elementRow(element: FormElement, enabled: Boolean, composer: ComposeRecorder, changed: Int) {
        // The first matching branch wins, and any element type not listed falls to the identifier
        // row.
        when (element) {
            is TextFieldElement -> ContentFunction(element.field, enabled).invoke(composer, 0)
            is SectionElement -> Column { element.fields.forEach { it?.let { field -> elementRow(field, enabled, composer, 0) } } }
            is DropdownElement -> {
                // The controller owns the dropdown's values, display texts and selected index;
                // this row only reads them and calls select.
                val controller = element.controller
                // zip pairs values with display texts by position and stops at the shorter list,
                // so three values and two texts give two items.
                val items = controller.values.zip(controller.displayTexts) { value, text -> OptionItem(value.toString(), text.toString()) }
                // Collecting the selected index makes the row recompose whenever the controller
                // changes it.
                val selected = controller.selected.collectAsState().value
                // The open flag starts closed and is remembered per composition, not stored in the
                // controller, so it resets when this row leaves the composition.
                val open = remember { mutableStateOf(false) } as S.Y_2<Boolean>
                // A null label resource gives a null label; otherwise the string is resolved
                // through the current Context.
                val label = controller.label?.let { LocalContext.current.getString(it.resId) }
                // The chip shows the label of the item at the selected index and is tagged with
                // the element's identifier; its ClickHandler holds the open flag.
                ChipContent(0f, 1, items[selected].label, null, "", enabled, true, true, label, Modifier.testTag(element.identifier) as e0.o_2,
                    ClickHandler(EventHandler {}, open), 0).invoke(composer, 0)
                // choose writes the item's value to the controller before closing, so the chip's
                // next composition reads the new selection.
                val choose = ActionDispatcher {
                    controller.select(it.value)
                    open.value = false
                }
                // The item list is composed only while open, so closing it removes the list from
                // the composition.
                if (open.value) {
                    // Each item click builds a kind-1 ClickHandler around choose and the item,
                    // then invokes it at once.
                    SectionContent(items, selected, enabled, null, { item: Any? -> ClickHandler(1, choose, item).invoke() }, null,
                        Modifier as e0.o_2, null, 0).invoke(composer, 0)
                }
            }
            is StaticTextElement -> Text(LocalContext.current.getString(element.textRes, *element.args.toTypedArray()))
            else -> Row(Modifier.testTag(element.identifier ?: "element")) { Text(element.identifier.orEmpty()) }
        }
    }
}
