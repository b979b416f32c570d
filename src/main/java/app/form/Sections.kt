package app.form

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics

/** A selectable item of a pane's section (d1_2), the section (b1_2), whoever is told of a choice (l0_2). */
class d1_2(val id: String, val label: String)

class b1_2(@JvmField val b: List<d1_2>)

fun interface l0_2 {
    fun select(item: d1_2)
}

/** A field's value as a state (v1_2), shown by Y1_2.c. */
class v1_2(val value: MutableState<String>)

object Y1_2 {
    /** A single-line text field with its IME action (6 next, 7 done) among its semantics. */
    @JvmStatic
    fun c(field: v1_2?, singleLine: Boolean, imeAction: Int, modifier: Modifier, label: Any?, a: Int, b: Int, c: Any?, d: Boolean, e: Boolean,
          composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) = field?.let {
        BasicTextField(it.value.value, { text -> it.value.value = text }, modifier.testTag("input").semantics { this["ImeAction"] = imeAction }, singleLine = singleLine)
    }
}

object SectionRows {
    /** An item's row, marked while selected; a click tells the listener while the section is enabled (e1_2.w). */
    @Composable
    fun Row(enabled: Boolean, item: d1_2?, modifier: Modifier?, selected: Set<*>?, listener: l0_2?) {
        if (item == null) return
        val mark = if (selected?.contains(item.id) == true) "✓ " else ""
        TextButton({ listener?.select(item) }, (modifier ?: Modifier).testTag(item.id), enabled) { Text(mark + item.label) }
    }
}
