/*
 * Defines the item, section and listener types that a pane's selectable section uses, and draws
 * its parts: a one-line text field bound to a mutable state, and one button per item. Selection is
 * held outside, as a set of item ids, and a click only reports the item to the listener.
 */
package app.form

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics

/** A selectable item of a pane's section, the section, and whoever is told of a choice. */
class SectionItem(val id: String, val label: String)

class Section(@JvmField val items: List<SectionItem>)

fun interface SectionListener {
    fun select(item: SectionItem)
}

/** A field's value as a state, shown by PaneTextField.render. */
class FieldText(val value: MutableState<String>)

object PaneTextField {
    /** A single-line text field with its IME action (6 next, 7 done) among its semantics. */
    @JvmStatic
    fun render(field: FieldText?, singleLine: Boolean, imeAction: Int, modifier: Modifier, label: Any?, a: Int, b: Int, c: Any?, d: Boolean, e: Boolean,
          composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) = field?.let {
        // A null field draws nothing; each edit writes the new text into the same state, which the
        // field reads back as its value.
        BasicTextField(it.value.value, { text -> it.value.value = text }, modifier.testTag("input").semantics { this["ImeAction"] = imeAction }, singleLine = singleLine)
    }
}

object SectionRows {
    /** An item's row, marked while selected; a click tells the listener while the section is enabled (e1_2.w). */
    @Composable
    fun Row(enabled: Boolean, item: SectionItem?, modifier: Modifier?, selected: Set<*>?, listener: SectionListener?) {
        if (item == null) return
        // Selection is by id: with selected {"a"}, the item with id "a" shows "✓ " before its
        // label, and a null set marks nothing.
        val mark = if (selected?.contains(item.id) == true) "✓ " else ""
        TextButton({ listener?.select(item) }, (modifier ?: Modifier).testTag(item.id), enabled) { Text(mark + item.label) }
    }
}
